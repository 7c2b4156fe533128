/*
 * Holds one row of tf_f_relation_uu as public String fields, each paired with a getter and a
 * setter. RelationuuExt.selByInfo fills the fields by matching their names to the column keys of
 * query results.
 */
package com.brilaria.dao.relationuuDAO;

	public class RelationuuDAO {
		     public String user_id_a;

		     public String user_id_b;

		     public String relation_type_code;
		     
		     public String role_code_a;
		     
		     public String role_code_b;

		     public String orderno;

		     public String start_date;

		     public String end_date;

		/**
		 * PropertyUtils finds each property through these accessor names, so setEnd_date is what
		 * lets a column keyed end_date reach the field end_date. Renaming an accessor would stop
		 * that column from being copied.
		 */
		public String getEnd_date() {
				return end_date;
			}
			public void setEnd_date(String endDate) {
				end_date = endDate;
			}
			public String getOrderno() {
				return orderno;
			}
			public void setOrderno(String orderno) {
				this.orderno = orderno;
			}
			public String getRelation_type_code() {
				return relation_type_code;
			}
			public void setRelation_type_code(String relation_type_code) {
				this.relation_type_code = relation_type_code;
			}
			public String getRole_code_a() {
				return role_code_a;
			}
			public void setRole_code_a(String role_code_a) {
				this.role_code_a = role_code_a;
			}
			public String getRole_code_b() {
				return role_code_b;
			}
			public void setRole_code_b(String role_code_b) {
				this.role_code_b = role_code_b;
			}
			public String getStart_date() {
				return start_date;
			}
			public void setStart_date(String startDate) {
				start_date = startDate;
			}
			public String getUser_id_a() {
				return user_id_a;
			}
			public void setUser_id_a(String user_id_a) {
				this.user_id_a = user_id_a;
			}
			public String getUser_id_b() {
				return user_id_b;
			}
			public void setUser_id_b(String user_id_b) {
				this.user_id_b = user_id_b;
			}
}
