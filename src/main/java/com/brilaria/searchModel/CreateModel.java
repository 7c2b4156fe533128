/*
 * Turns the rows of a SQL query into a freshly built Lucene index in a directory under the
 * configured root path. createIndex opens a writer that replaces the old index, and indexDocs runs
 * the query over a DbConnect connection. joinIndexFile then feeds each row to addDoc, which writes
 * one document per row with every column as a stored, tokenized field plus a constant all=0 field
 * that SearchData uses to match everything. Text columns are cleaned by formatStr first, and a
 * static counter tallies the documents written.
 */
package com.brilaria.searchModel;

import com.sys.dbm.DbConnect;
import com.brilaria.commen.config;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

/**
 * @name 索引创建
 *
 */
public class CreateModel {

	/**
	 * Static and never reset here, so the total printed after a rebuild counts every document
	 * added since the class loaded, across all indexes.
	 */
	public static int num = 0;//加入索引的数目

	config configFile;
	String rootpath = "";
	public CreateModel(){
		configFile = new config();
		configFile.init();
		// savePath is appended to this by plain string concatenation, so the configured value must
		// end with a path separator.
		rootpath = configFile.getString("mysqlbase.rootpath");
	}

	public static void main(String[] args) throws IOException {
		CreateModel createModel = new CreateModel();
		String savePath = "E:\\ee";
		String sql = "select * from sale limit 50";
		createModel.createIndex(savePath,sql);
	}

	/**
	 * 
	 * @param savePath 创建索引的位置
	 * @param sql 查询语句
	 */
	public void createIndex(String savePath,String sql){
		String save_dir = rootpath + savePath;
		String createBefore=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).toString();//开始时间

		File file_dir = new File(save_dir);
		try {
			// create 为 true，每次都重新建立索引
			IndexWriter writer = new IndexWriter(file_dir, new StandardAnalyzer(), true, IndexWriter.MaxFieldLength.LIMITED);
			try {
				indexDocs(writer,sql);
				writer.optimize();
			} catch (IOException e) {
				// 失败时放弃本次写入，保留原有索引并释放写锁
				writer.rollback();
				throw e;
			}
			writer.close();
		} catch (IOException e) {
			// The error is printed and swallowed here, so callers such as updateSelect get no
			// signal that the rebuild failed.
			System.out.println(" caught a " + e.getClass() +
					"\n with message: " + e.getMessage());
		}
		String createAfter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).toString();// 结束时间
		System.out.println("start time------------"+createBefore);
		System.out.println("end time------------"+createAfter);
	}

	/**
	 * 运行创建索引程序主体
	 */
	static void indexDocs(IndexWriter writer,String sql)
			throws IOException {
		ResultSet rs = null;
		DbConnect connnection = new DbConnect();
		Connection con = null;
		Statement stmt = null;
		try {
			con = connnection.getConnection();
			stmt = con.createStatement();
			
			System.out.println("indexing..... start");
			rs = stmt.executeQuery(sql);// sql为查询语句
			joinIndexFile(writer,rs);//将查询到的结果 加入索引
			System.out.println("indexing..... end" + "---------------total "+ num);
		} catch (Exception e) {
			// Every failure, including the RuntimeException thrown by joinIndexFile, is wrapped as
			// an IOException, which is what lets createIndex roll the writer back.
			throw new IOException(e.toString(), e);
		}finally{
			try {
				if (rs != null) rs.close();
				if (stmt != null) stmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
			}
		}
	}
	
	private static void joinIndexFile(IndexWriter writer,ResultSet rs){
		ResultSetMetaData rsmd = null;
		int columnCount = 0;
		try {
			rsmd = rs.getMetaData();
			columnCount = rsmd.getColumnCount(); // 得到列数
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try{
			int tempNum = 0;
			while (rs.next()) {
				tempNum++;
				addDoc(rs, writer, columnCount, rsmd);// 添加document

			}
			if(tempNum == 0){
				// With zero rows, one document with every column set to "" is still written, so
				// the index exists and carries the all field.
				addDoc(null, writer, columnCount, rsmd);// 无结果时添加一个空值document
			}
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	public static void addDoc(ResultSet rs, IndexWriter writer, int columnCount, ResultSetMetaData rsmd) throws SQLException,
			IOException {
		Document doc = new Document();
		String columnName="";
		String columnValue="";
		for (int jj = 1; jj <= columnCount; jj++) {// 列字段必须命别名
			columnName = rsmd.getColumnName(jj);// 得到列名
			columnName=columnName.toLowerCase(); // 将列名转化成小写
			
			columnValue="";
			// SQL NULLs and the placeholder call with a null ResultSet both store "".
			if(rs != null && rs.getRow() > 0 && rs.getString(columnName)!=null){
				columnValue = rs.getString(columnName);
			}
			
			// Only VARCHAR and VARCHAR2 columns are cleaned; other types are indexed exactly as
			// getString returns them.
			if (rsmd.getColumnTypeName(jj)
					.equalsIgnoreCase("VARCHAR")
					|| rsmd.getColumnTypeName(jj)
							.equalsIgnoreCase("VARCHAR2")) {
				columnValue = formatStr(columnValue);
			}
				doc.add(new Field(columnName, columnValue,
						Field.Store.YES, Field.Index.TOKENIZED));
		}
		//建立全文检索
		doc.add(new Field("all", "0", Field.Store.YES, Field.Index.TOKENIZED));//all为关键字提取字段,用于多个关键字分别查询
		writer.addDocument(doc);
		num++;
		System.out.println("-------------------"+num+"----------------------");
	}
	/**
	 * 索引记录前格式化字符串
	 */
	public static String formatStr(String str){
		if(str.equals(""))return "";
		str = str.trim();
		// Example: "  <b>A&amp;B</b> " becomes "AB".
		str = str.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "");//去html标签
		// Example: "f(x) < 3" becomes "fx  3". Numeric entities such as &#39; are not matched by
		// the entity pattern above and stay in the text.
		str = str.replaceAll("[(>)<]", "");//去非法字符
		// The cut to 150 characters comes after trimming and cleaning, so removed markup does not
		// count toward it.
		if(str.length()>150)str = str.substring(0,150);//限制索引长度
		return str;
	}
}
