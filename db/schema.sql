-- Tables of the shop, in their plainest form: each table and column that the code reads or writes.
-- Loaded by db/start.sh on every start: tables are created where missing, seed rows replaced.

-- ==== Foundation and start (F1-F3) ====

CREATE TABLE IF NOT EXISTS zl_area (
  area_id varchar(64) NOT NULL PRIMARY KEY,
  area_name varchar(255),
  up_area_id varchar(64),
  area_level varchar(16),
  area_sort int,
  user_id varchar(64),
  in_date datetime
);

-- The operation log, one row a trade run through the trade servlet.
CREATE TABLE IF NOT EXISTS zl_logs (
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  trade_type_code varchar(16),
  user_id varchar(64),
  oper_obj varchar(255),
  oper_result varchar(16),
  ip varchar(64),
  oper_date datetime
);

-- The trade type table: what the trade servlet runs for each TRADE_TYPE_CODE.
CREATE TABLE IF NOT EXISTS zl_trade_type (
  trade_type_code varchar(16) NOT NULL PRIMARY KEY,
  trade_type_name varchar(255),
  class_name varchar(255),
  method_name varchar(64)
);

REPLACE INTO zl_trade_type VALUES
('0201', '添加区划', 'com.brilaria.area.AreaInfo', 'addAreaInfo'),
('0202', '修改区划', 'com.brilaria.area.AreaInfo', 'updateArraInfo'),
('0203', '删除区划', 'com.brilaria.area.AreaInfo', 'DeleteAreaInfo');

-- ==== Catalogue (C1-C15, issue 4) ====

-- ==== Orders and money (O1-O12, issue 5) ====

-- ==== Members and administration (M1-M15, issue 6) ====

-- ==== Content (N1-N9, issue 7) ====

-- ==== CRM (R1-R8, issue 8) ====

CREATE TABLE IF NOT EXISTS zl_care_record (
  info_id varchar(64) NOT NULL PRIMARY KEY,
  care_name varchar(255),
  care_desc text,
  care_type varchar(64),
  user_id_attr text,
  user_name_attr text,
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_relation_gu (
  relation_id varchar(64),
  group_id varchar(255),
  user_id varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_user_browse (
  action_id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  user_name varchar(255),
  action_desc text,
  ip varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_user_care (
  care_id varchar(64) NOT NULL PRIMARY KEY,
  care_name varchar(255),
  care_desc text,
  care_type varchar(64),
  start_date varchar(64),
  enabled varchar(64),
  user_id_attr text,
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_user_cat (
  cat_id varchar(64) NOT NULL PRIMARY KEY,
  cat_name varchar(255),
  cat_level int,
  up_cat_id varchar(64),
  cat_desc text,
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_user_cr (
  info_id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  cat_attr text
);

CREATE TABLE IF NOT EXISTS zl_usergroup (
  group_id varchar(64) NOT NULL PRIMARY KEY,
  group_name varchar(255),
  group_level varchar(64),
  up_group_id varchar(64),
  remark text,
  user_id varchar(64),
  in_date datetime
);

REPLACE INTO zl_trade_type (trade_type_code, trade_type_name, class_name, method_name) VALUES
('0801', '添加关怀记录', 'com.crm.carerecord.CarerecordInfo', 'addCarerecordInfo'),
('0802', '修改关怀记录', 'com.crm.carerecord.CarerecordInfo', 'updateCarerecordInfo'),
('0803', '删除关怀记录', 'com.crm.carerecord.CarerecordInfo', 'delCarerecordInfoByPk'),
('0804', '添加组成员', 'com.crm.relationgu.RelationguInfo', 'addRelationguInfo'),
('0805', '修改组成员', 'com.crm.relationgu.RelationguInfo', 'updateRelationguInfo'),
('0806', '删除组成员', 'com.crm.relationgu.RelationguInfo', 'delRelationguInfoByPk'),
('0807', '修改浏览记录', 'com.crm.userbrowse.UserbrowseInfo', 'updateUserbrowseInfo'),
('0808', '删除浏览记录', 'com.crm.userbrowse.UserbrowseInfo', 'delUBInfoById'),
('0809', '添加客户关怀', 'com.crm.usercare.UsercareInfo', 'addUsercareInfo'),
('0810', '修改客户关怀', 'com.crm.usercare.UsercareInfo', 'updateUsercareInfo'),
('0811', '删除客户关怀', 'com.crm.usercare.UsercareInfo', 'delUsercareInfoByPk'),
('0812', '修改关怀状态', 'com.crm.usercare.UsercareInfo', 'updateUCById'),
('0813', '添加客户分类', 'com.crm.usercat.UsercatInfo', 'addUsercatInfo'),
('0814', '修改客户分类', 'com.crm.usercat.UsercatInfo', 'updateUsercatInfo'),
('0815', '删除客户分类', 'com.crm.usercat.UsercatInfo', 'delUsercatInfoByPk'),
('0816', '添加客户归类', 'com.crm.usercr.UsercrInfo', 'addUsercrInfo'),
('0817', '修改客户归类', 'com.crm.usercr.UsercrInfo', 'updateUsercrInfo'),
('0818', '删除客户归类', 'com.crm.usercr.UsercrInfo', 'delUsercrInfoByPk'),
('0819', '添加客户组', 'com.crm.usergroup.UsergroupInfo', 'addUsergroupInfo'),
('0820', '修改客户组', 'com.crm.usergroup.UsergroupInfo', 'updateUsergroupInfo'),
('0821', '删除客户组', 'com.crm.usergroup.UsergroupInfo', 'delUsergroupInfoByPk');

-- ==== Static pages, search and upload (issues 9-11) ====
