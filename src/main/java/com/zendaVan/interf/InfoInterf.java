package com.zendaVan.interf;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Information queries, each scoped by a channel ID and mostly by a content model ID as well.
 * Totals come back as int, except getClassNumByCmodel, which returns its count as a String.
 * getInfoListByIndate accepts one class ID or several separated by commas.
 */
public interface InfoInterf {
  /**
   * 获取信息列表
   * @param contMod String： 信息模型ID（一般通过查找CategoryID类型表获得）
   * @param chid String： 频道主题ID
   * @param pageNo int：页码
   * @param pageSize int：每页显示条数
   * @return ArrayList：List集合
   */
  public ArrayList getInfoListByContmod(String contMod,String chid,int pageNo,int pageSize);

  /**
   * 获取信息列表
   * @param pageNo int：页码
   * @param pageSize int：每页显示条数
   * @param chid String：频道主题ID
   * @param classid String：分类ID （单个或多个多个逗号分隔）
   * @param classLevel String：级别 （1，2，3）
   * @param keyWord String：关键字
   * @return ArrayList：List集合
   */
  public ArrayList getInfoListByIndate(int pageNo,int pageSize,String chid,String classid,String classLevel,String keyWord,String currClassName,String lastClassName,String partionType,String areaCode);

  /**
   * 获取信息总数
   * @param contMod String ：信息模型ID（一般通过查找CategoryID类型表获得）
   * @param chid String ：频道主题ID
   * @return int：总数
   */
  public int getInfoCountByChId(String contMod,String chid);


  /**
   * * 获取信息详细信息
   * @param chid String：频道主题ID
   * @param infoid String：信息ID
   * @return HashMap
   */
  public HashMap getInfoListByInfoIdContMod(String chid,String infoid);


  //通过ChannelId获取频道名称
  public String getChNameByInfoId(String chid);

  //得到本区域内单个分类名称
  public String getClassNameByInfoId(String infoid,String ChId);

  //得到信息存放的目录
  public String getSaveDirByInfoId(String InfoId);

  //得到信息对应的频道字符串
  public String getChannelStringByInfoId(String ChId,String infoid);

/**
 * 得到区域结构字符串
 * @param ch_id String：频道ID
 * @param areaCode String：区域编码
 * @return String：区域字符串
 */
  public String getAreaStringByCustId(String ch_id,String areaCode);

  //得到分类结构字符串
  public String getClassStringByInfoId(String ChId,String InfoId);

  //得到本级分类名称
  public String getLastClassNameByInfoId(String infoid);

  /**
   * 得到每个内容模型的信息数，可指定地区等
   * @param ch_id String：频道ID
   * @param AreaCode String：区域编码
   * @return int：总数
   */
  public  int getInfoListByAreaCode(String contMod, String ch_id,String AreaCode);
  /**
   * Returns an int total like getInfoListByAreaCode above, but filtered by class ID instead of
   * area code, not a list.
   */
  public  int getInfoListByClassId(String contMod, String ch_id,String ClassId);

  /**
  * 得到内容模型的分类信息数
  * @param cmodel String：cmodelId
  * @param areacode String ：区域编码(可以为NULL)
  * @return String：信息数
  */
  public String getClassNumByCmodel(String cmodel ,String areacode);


};
