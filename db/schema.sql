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

CREATE TABLE IF NOT EXISTS zl_order_info (
  order_id varchar(64) NOT NULL PRIMARY KEY,
  order_no varchar(64),
  user_id varchar(64),
  order_status varchar(16),
  shipping_status varchar(16),
  pay_status varchar(16),
  consignee varchar(255),
  area_attr varchar(255),
  address varchar(255),
  zip_code varchar(64),
  tel varchar(64),
  cellphone varchar(64),
  email varchar(255),
  best_time varchar(255),
  sign_building varchar(255),
  shipping_id varchar(64),
  shipping_name varchar(255),
  pay_id varchar(64),
  pay_name varchar(255),
  how_oos varchar(255),
  goods_amount varchar(64),
  shipping_fee varchar(64),
  pack_id varchar(64),
  pack_fee varchar(64),
  discount varchar(64),
  tax_invoice varchar(64),
  pay_fee varchar(64),
  total_amount varchar(64),
  paid_amount varchar(64),
  user_money varchar(64),
  integral_money varchar(64),
  confirm_money varchar(64),
  add_time datetime,
  pay_time datetime,
  shipping_time datetime,
  invoice_no varchar(64),
  invoice_top varchar(255),
  mem_message text,
  invoice_content text
);

CREATE TABLE IF NOT EXISTS zl_order_goods (
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  order_id varchar(64),
  goods_id varchar(64),
  goods_name varchar(255),
  stock_num varchar(64),
  goods_num varchar(64),
  market_price varchar(64),
  shop_price varchar(64),
  goods_attr text
);

CREATE TABLE IF NOT EXISTS zl_order_action (
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  order_id varchar(64),
  user_id varchar(64),
  order_status varchar(16),
  shipping_status varchar(16),
  pay_status varchar(16),
  action_note text,
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_payment (
  pay_id varchar(64) NOT NULL PRIMARY KEY,
  pay_code varchar(64),
  pay_name varchar(255),
  pay_desc text,
  pay_account varchar(255),
  passwd varchar(255),
  hand_fare varchar(64),
  is_cod varchar(16),
  is_online varchar(16),
  enabled varchar(16),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_shipping (
  shipping_id varchar(64) NOT NULL PRIMARY KEY,
  ship_name varchar(255),
  ship_desc text,
  is_pay varchar(16),
  is_enable varchar(16),
  is_fixed varchar(16),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_shipping_area (
  shipping_area_id varchar(64) NOT NULL PRIMARY KEY,
  shipping_area_name varchar(255),
  shipping_id varchar(64),
  cal_type varchar(16),
  one_fare varchar(64),
  first_fare varchar(64),
  con_fare varchar(64),
  free_fare varchar(64),
  arrive_fare varchar(64),
  fixed_fee varchar(64),
  area_attr text,
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_collect_goods (
  col_id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  goods_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS tf_f_account (
  account_id varchar(64) NOT NULL PRIMARY KEY,
  cust_id varchar(64),
  account_name varchar(255),
  bank_code varchar(64),
  bank_id varchar(64),
  contract_no varchar(64),
  account_state varchar(16),
  user_id varchar(64),
  account_money varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_account_record (
  record_id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  user_name varchar(255),
  i_type varchar(16),
  m_type varchar(16),
  money varchar(64),
  integral varchar(64),
  remark text,
  in_date datetime,
  admin_user_id varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_user_account (
  account_id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  user_name varchar(255),
  type varchar(16),
  money varchar(64),
  user_remark text,
  pay_type varchar(64),
  state varchar(16),
  in_date datetime,
  admin_remark text,
  admin_user_name varchar(255),
  admin_user_id varchar(64),
  admin_date datetime
);

CREATE TABLE IF NOT EXISTS zl_user_address (
  addr_id varchar(64) NOT NULL PRIMARY KEY,
  user_id varchar(64),
  consignee varchar(255),
  email varchar(255),
  area_attr varchar(255),
  address varchar(255),
  post_code varchar(64),
  tel varchar(64),
  cellphone varchar(64),
  sign_building varchar(255),
  best_time varchar(255),
  in_date datetime
);

REPLACE INTO zl_trade_type (trade_type_code, trade_type_name, class_name, method_name) VALUES
('0501', '添加订单', 'com.brilaria.orderinfo.OrderinfoInfo', 'addOrderinfoInfo'),
('0502', '银行回传修改订单支付', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateOrderByBank'),
('0503', '修改订单支付方式', 'com.brilaria.orderinfo.OrderinfoInfo', 'updatePayment'),
('0504', '删除订单', 'com.brilaria.orderinfo.OrderinfoInfo', 'delOrderInfoById'),
('0505', '修改订单配送方式', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateShipping'),
('0506', '修改订单发票信息', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateOrderInvoice'),
('0507', '修改订单收货地址', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateOrderAddrInfo'),
('0508', '修改订单费用', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateOrderFee'),
('0509', '修改订单状态', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateOrderState'),
('0510', '修改订单配送状态', 'com.brilaria.orderinfo.OrderinfoInfo', 'updateShipStatus'),
('0511', '修改订单支付状态', 'com.brilaria.orderinfo.OrderinfoInfo', 'updatePayStatus'),
('0512', '添加订单商品', 'com.brilaria.ordergoods.OrdergoodsInfo', 'addOrdergoodsInfo'),
('0513', '修改订单商品', 'com.brilaria.ordergoods.OrdergoodsInfo', 'updateOrdergoodsInfo'),
('0514', '删除订单商品', 'com.brilaria.ordergoods.OrdergoodsInfo', 'delOrderInfoById'),
('0515', '添加订单操作', 'com.brilaria.orderaction.OrderactionInfo', 'addOrderactionInfo'),
('0516', '修改订单操作', 'com.brilaria.orderaction.OrderactionInfo', 'updateOrderactionInfo'),
('0517', '删除订单操作', 'com.brilaria.orderaction.OrderactionInfo', 'delOrderactionInfoByPk'),
('0518', '添加支付方式', 'com.brilaria.payment.PaymentManage', 'addInfo'),
('0519', '修改支付方式', 'com.brilaria.payment.PaymentManage', 'updateInfo'),
('0520', '删除支付方式', 'com.brilaria.payment.PaymentManage', 'deleteInfo'),
('0521', '停用支付方式', 'com.brilaria.payment.PaymentManage', 'enabledToUnable'),
('0522', '添加配送方式', 'com.brilaria.shipping.ShippingInfo', 'addshippingInfo'),
('0523', '修改配送方式', 'com.brilaria.shipping.ShippingInfo', 'updateshippingInfo'),
('0524', '删除配送方式', 'com.brilaria.shipping.ShippingInfo', 'deleteshippingInfo'),
('0525', '启用停用配送方式', 'com.brilaria.shipping.ShippingInfo', 'updateStateinfo'),
('0526', '添加配送区域', 'com.brilaria.shippingarea.ShippingareaInfo', 'addshipareainfo'),
('0527', '修改配送区域', 'com.brilaria.shippingarea.ShippingareaInfo', 'updateshipareainfo'),
('0528', '批量删除配送区域', 'com.brilaria.shippingarea.ShippingareaInfo', 'batchDelByPKs'),
('0529', '删除配送区域', 'com.brilaria.shippingarea.ShippingareaInfo', 'delshippingareaInfoById'),
('0530', '删除所选配送区域', 'com.brilaria.shippingarea.ShippingareaInfo', 'deteleshipareainfo'),
('0531', '添加收藏', 'com.brilaria.collectgoods.CollectgoodsInfo', 'add'),
('0532', '修改收藏', 'com.brilaria.collectgoods.CollectgoodsInfo', 'update'),
('0533', '删除收藏', 'com.brilaria.collectgoods.CollectgoodsInfo', 'batchDelByPKs'),
('0534', '添加客户帐户', 'com.brilaria.account.CustAccount', 'addCustAccount'),
('0535', '添加银行帐户', 'com.brilaria.account.CustAccount', 'addAccount'),
('0536', '添加服务帐户', 'com.brilaria.account.CustAccount', 'addServerAccount'),
('0537', '添加退款帐户', 'com.brilaria.account.CustAccount', 'addRefundAccount'),
('0538', '添加帐户记录', 'com.brilaria.accountrecord.AccountrecordInfo', 'addAccountrecordInfo'),
('0539', '修改帐户记录', 'com.brilaria.accountrecord.AccountrecordInfo', 'updateAccountrecordInfo'),
('0540', '删除帐户记录', 'com.brilaria.accountrecord.AccountrecordInfo', 'delAccountrecordInfoByPk'),
('0541', '添加充值支出', 'com.brilaria.useraccount.UseraccountInfo', 'addUseraccountInfo'),
('0542', '修改充值支出', 'com.brilaria.useraccount.UseraccountInfo', 'updateUseraccountInfo'),
('0543', '删除充值支出', 'com.brilaria.useraccount.UseraccountInfo', 'delUseraccountInfoByPk'),
('0544', '修改充值支出状态', 'com.brilaria.useraccount.UseraccountInfo', 'updateStateByPK'),
('0545', '管理员审核充值支出', 'com.brilaria.useraccount.UseraccountInfo', 'updateByAdmin'),
('0546', '添加收货地址', 'com.brilaria.useraddress.UseraddressInfo', 'adduseraddressinfo'),
('0547', '修改收货地址', 'com.brilaria.useraddress.UseraddressInfo', 'updateuseraddrinfo'),
('0548', '删除收货地址', 'com.brilaria.useraddress.UseraddressInfo', 'deteleaddrinfoByPKs');

-- ==== Members and administration (M1-M15, issue 6) ====

-- ==== Content (N1-N9, issue 7) ====

-- ==== CRM (R1-R8, issue 8) ====

-- ==== Static pages, search and upload (issues 9-11) ====
