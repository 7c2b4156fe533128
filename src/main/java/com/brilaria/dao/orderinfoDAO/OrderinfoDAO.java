/*
 * Holds one zl_order_info row as thirty-six String fields, each with its own getter and setter,
 * which store and return the reference unchanged. Every value, from status codes to amounts,
 * travels as text. Nothing here parses, rounds or validates, and a field never set reads as null.
 * OrderinfoExt extends this class, so an OrderinfoExt instance carries these fields beside its
 * bind parameters.
 */
package com.brilaria.dao.orderinfoDAO;

/**
 * Row bean for zl_order_info; OrderinfoInfo fills it from the request fields.
 */
public class OrderinfoDAO {

	/**
	 * order_id and order_no are separate fields; nothing here derives one from the other, so both
	 * must be set when both are needed.
	 */
	private String order_id;
	private String order_no;
	private String user_id;
	/**
	 * The three status fields change independently; setting order_status leaves shipping_status
	 * and pay_status as they were.
	 */
	private String order_status;
	private String shipping_status;
	private String pay_status;
	private String consignee;
	private String area_attr;
	private String address;
	/**
	 * zip_code, tel and cellphone are text, so a value such as "0571" keeps its leading zero,
	 * which a numeric type would drop.
	 */
	private String zip_code;
	private String tel;
	private String cellphone;
	private String email;
	private String best_time;
	private String sign_building;
	/**
	 * shipping_id and shipping_name are stored apart, so changing the id does not refresh the
	 * name; the caller has to keep the two in step. The same holds for pay_id and pay_name.
	 */
	private String shipping_id;
	private String shipping_name;
	private String pay_id;
	private String pay_name;
	private String how_oos;
	/**
	 * The amount and fee fields below are Strings, so no sum among them is kept here. A caller
	 * that adds them must parse each one, for example with new BigDecimal, which throws on null or
	 * non-numeric text.
	 */
	private String goods_amount;
	private String shipping_fee;
	private String pack_id;
	private String pack_fee;
	private String discount;
	private String tax_invoice;
	private String pay_fee;
	/**
	 * total_amount is set like any other field and is not computed from the fields above; if it
	 * must equal their sum, the caller has to keep it that way.
	 */
	private String total_amount;
	private String paid_amount;
	private String user_money;
	private String integral_money;
	private String confirm_money;
	/**
	 * invoice_no, invoice_top and invoice_content are independent text fields, with no check that
	 * they agree with tax_invoice.
	 */
	private String invoice_no;
	private String invoice_top;
	/**
	 * mem_message is passed through as given, with no length check or escaping in this class.
	 */
	private String mem_message;
	private String invoice_content;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getShipping_status() {
		return shipping_status;
	}

	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getArea_attr() {
		return area_attr;
	}

	public void setArea_attr(String area_attr) {
		this.area_attr = area_attr;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip_code() {
		return zip_code;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBest_time() {
		return best_time;
	}

	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}

	public String getSign_building() {
		return sign_building;
	}

	public void setSign_building(String sign_building) {
		this.sign_building = sign_building;
	}

	public String getShipping_id() {
		return shipping_id;
	}

	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getPay_name() {
		return pay_name;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public String getHow_oos() {
		return how_oos;
	}

	public void setHow_oos(String how_oos) {
		this.how_oos = how_oos;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public String getPack_id() {
		return pack_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public String getPack_fee() {
		return pack_fee;
	}

	public void setPack_fee(String pack_fee) {
		this.pack_fee = pack_fee;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getTax_invoice() {
		return tax_invoice;
	}

	public void setTax_invoice(String tax_invoice) {
		this.tax_invoice = tax_invoice;
	}

	public String getPay_fee() {
		return pay_fee;
	}

	public void setPay_fee(String pay_fee) {
		this.pay_fee = pay_fee;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getPaid_amount() {
		return paid_amount;
	}

	public void setPaid_amount(String paid_amount) {
		this.paid_amount = paid_amount;
	}

	public String getUser_money() {
		return user_money;
	}

	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}

	public String getIntegral_money() {
		return integral_money;
	}

	public void setIntegral_money(String integral_money) {
		this.integral_money = integral_money;
	}

	public String getConfirm_money() {
		return confirm_money;
	}

	public void setConfirm_money(String confirm_money) {
		this.confirm_money = confirm_money;
	}

	public String getInvoice_no() {
		return invoice_no;
	}

	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}

	public String getInvoice_top() {
		return invoice_top;
	}

	public void setInvoice_top(String invoice_top) {
		this.invoice_top = invoice_top;
	}

	public String getMem_message() {
		return mem_message;
	}

	public void setMem_message(String mem_message) {
		this.mem_message = mem_message;
	}

	public String getInvoice_content() {
		return invoice_content;
	}

	public void setInvoice_content(String invoice_content) {
		this.invoice_content = invoice_content;
	}
}
