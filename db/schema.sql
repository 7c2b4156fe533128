-- Tables of the shop, in their plainest form: each table and column that the code reads or writes.
-- Loaded by db/start.sh on every start: tables are created where missing, seed rows replaced.

-- ==== Foundation and start ====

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
('0203', '删除区划', 'com.brilaria.area.AreaInfo', 'DeleteAreaInfo'),
('0301', '修改日志', 'com.brilaria.logs.LogsInfo', 'update'),
('0302', '删除日志', 'com.brilaria.logs.LogsInfo', 'batchDelByPKs');

-- ==== Catalogue ====

CREATE TABLE IF NOT EXISTS zl_goods (
  goods_id varchar(64) NOT NULL PRIMARY KEY,
  goods_name varchar(255),
  title_color varchar(64),
  title_style varchar(64),
  cat_attr text,
  brand_attr varchar(255),
  shop_price decimal(12,2),
  user_price varchar(64),
  pro_price varchar(64),
  market_price varchar(64),
  sale_inter varchar(64),
  level_inter varchar(64),
  buy_inter varchar(64),
  goods_desc text,
  weight varchar(64),
  unit varchar(64),
  goods_num int,
  warn_num int,
  recom_type varchar(64),
  is_del varchar(16),
  enabled varchar(16),
  normal_goods varchar(16),
  no_carriage varchar(16),
  keywrods varchar(255),
  simple_desc text,
  sup_remark text,
  goods_attr varchar(255),
  fit_goods varchar(255),
  article_attr varchar(255),
  attr_desc text,
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_good_type (
  type_id varchar(64) NOT NULL PRIMARY KEY,
  type_name varchar(255),
  type_state varchar(16),
  type_order varchar(16),
  type_desc text,
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_type_attr (
  attr_id varchar(64) NOT NULL PRIMARY KEY,
  attr_name varchar(255),
  type_id varchar(64),
  attr_state varchar(16),
  attr_value text,
  attr_order int,
  is_must varchar(16),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_good_attr (
  goods_id varchar(64),
  type_id varchar(64),
  attr_id varchar(64),
  attr_name varchar(255),
  attr_value text
);

CREATE TABLE IF NOT EXISTS tf_f_productattr (
  product_id varchar(64),
  product_class varchar(64),
  attr_id varchar(64),
  attr_name varchar(255),
  attr_value text,
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS zl_category (
  cat_id varchar(64) NOT NULL PRIMARY KEY,
  cat_name varchar(255),
  cat_desc text,
  keywords varchar(255),
  parent_id varchar(64),
  cat_level int,
  sort_order int,
  is_nav varchar(16),
  is_show varchar(16),
  filter_attr varchar(255),
  price_range varchar(255),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_brand (
  brand_id varchar(64) NOT NULL PRIMARY KEY,
  brand_name varchar(255),
  brand_logo varchar(255),
  brand_desc text,
  site_url varchar(255),
  sort_order int,
  is_show varchar(16),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS tf_b_productclass (
  class_id varchar(64),
  cust_id varchar(64),
  class_name varchar(255),
  class_level varchar(16),
  class_type varchar(16),
  class_desc text,
  enable_tag varchar(16),
  up_class_id varchar(64),
  rsrv_str1 varchar(255),
  rsrv_str2 varchar(255),
  rsrv_str3 varchar(255),
  rsrv_str4 varchar(255),
  rsrv_str5 varchar(255),
  rsrv_str6 varchar(255),
  rsrv_str7 varchar(255),
  rsrv_str8 varchar(255),
  rsrv_str9 varchar(255),
  rsrv_str10 varchar(255),
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS zl_keyword (
  key_id varchar(64) NOT NULL PRIMARY KEY,
  key_name varchar(255),
  num int
);

CREATE TABLE IF NOT EXISTS zl_attach (
  attach_id varchar(64) NOT NULL PRIMARY KEY,
  attach_root_id varchar(64),
  attach_name varchar(255),
  file_type varchar(64),
  file_path varchar(255),
  user_id varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_wholesale (
  act_id varchar(64) NOT NULL PRIMARY KEY,
  good_id varchar(64),
  good_name varchar(255),
  user_level varchar(64),
  prices text,
  enabled varchar(16),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_group_buy (
  group_id varchar(64) NOT NULL PRIMARY KEY,
  goods_id varchar(64),
  start_date varchar(64),
  end_date varchar(64),
  cau_money varchar(64),
  limit_num varchar(64),
  send_inter varchar(64),
  price_rule text,
  group_desc text,
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_auction (
  auction_id varchar(64) NOT NULL PRIMARY KEY,
  auction_name varchar(255),
  auction_desc text,
  good_id varchar(64),
  start_date varchar(64),
  end_date varchar(64),
  start_price varchar(64),
  a_price varchar(64),
  rate_price varchar(64),
  margin varchar(64),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_auction_log (
  info_id varchar(64) NOT NULL PRIMARY KEY,
  auction_id varchar(64),
  user_id varchar(64),
  bid_price decimal(12,2),
  bid_time datetime,
  bid_state varchar(16)
);

CREATE TABLE IF NOT EXISTS zl_promotion (
  pro_id varchar(64) NOT NULL PRIMARY KEY,
  pro_name varchar(255),
  start_date varchar(64),
  end_date varchar(64),
  user_level varchar(64),
  pro_type varchar(64),
  id_attr text,
  up_price varchar(64),
  down_price varchar(64),
  pro_model varchar(64),
  pro_value varchar(64),
  user_id varchar(64),
  in_date datetime
);

REPLACE INTO zl_trade_type (trade_type_code, trade_type_name, class_name, method_name) VALUES
('0401', '添加商品', 'com.brilaria.goods.GoodsInfo', 'add'),
('0402', '修改商品', 'com.brilaria.goods.GoodsInfo', 'update'),
('0403', '批量删除商品', 'com.brilaria.goods.GoodsInfo', 'batchDelByPKs'),
('0404', '新增商品记录', 'com.brilaria.goods.GoodsManage', 'addInfo'),
('0405', '修改商品记录', 'com.brilaria.goods.GoodsManage', 'updateInfo'),
('0406', '删除商品记录', 'com.brilaria.goods.GoodsManage', 'deleteInfo'),
('0407', '商品批量操作', 'com.brilaria.goods.GoodsManage', 'caoZAoInfo'),
('0408', '从回收站还原商品', 'com.brilaria.goodsRecycle.GoodsInfo', 'update'),
('0409', '批量还原回收站商品', 'com.brilaria.goodsRecycle.GoodsInfo', 'updategoodsall'),
('0410', '回收站删除商品', 'com.brilaria.goodsRecycle.GoodsInfo', 'delGoodsInfoById'),
('0411', '批量清空回收站商品', 'com.brilaria.goodsRecycle.GoodsInfo', 'detelegoodsinfo'),
('0412', '回收站还原或清空', 'com.brilaria.goodsRecycle.GoodsInfo', 'caozuo'),
('0413', '添加商品类型', 'com.brilaria.goodtype.GoodTypeInfo', 'addGoodTypeInfo'),
('0414', '删除商品类型', 'com.brilaria.goodtype.GoodTypeInfo', 'DeleteGoodTypeInfo'),
('0415', '修改商品类型状态', 'com.brilaria.goodtype.GoodTypeInfo', 'updateStateinfo'),
('0416', '修改商品类型', 'com.brilaria.goodtype.GoodTypeInfo', 'upadteGoodTypeInfo'),
('0417', '添加商品属性', 'com.brilaria.goodattr.GoodAttrManage', 'addInfo'),
('0418', '删除单个商品属性', 'com.brilaria.goodattr.GoodAttrManage', 'deleteInfoModify'),
('0419', '批量删除商品属性', 'com.brilaria.goodattr.GoodAttrManage', 'deleteInfo'),
('0420', '添加类型属性', 'com.brilaria.typeattr.TypeattrInfo', 'addTypeAttr'),
('0421', '修改类型属性', 'com.brilaria.typeattr.TypeattrInfo', 'updateTypeAttr'),
('0422', '批量删除类型属性', 'com.brilaria.typeattr.TypeattrInfo', 'batchDelByPKs'),
('0423', '按类型删除类型属性', 'com.brilaria.typeattr.TypeattrInfo', 'DeleteTypeAttrInfo'),
('0424', '添加产品属性值', 'com.brilaria.newProductattr.NewProductAttrInfo', 'AddNewProductAttr'),
('0425', '重设产品属性值', 'com.brilaria.newProductattr.NewProductAttrInfo', 'modifyProductAttrInfo'),
('0426', '删除产品属性值', 'com.brilaria.newProductattr.NewProductAttrInfo', 'delProductAttrInfo'),
('0427', '修改产品属性值', 'com.brilaria.newProductattr.NewProductAttrInfo', 'modiProductAttr'),
('0428', '添加商品分类', 'com.brilaria.category.CategoryInfo', 'addCategoryInfo'),
('0429', '修改商品分类', 'com.brilaria.category.CategoryInfo', 'updateCategoryInfo'),
('0430', '删除商品分类', 'com.brilaria.category.CategoryInfo', 'DeleteCategoryInfo'),
('0431', '商品分类排序', 'com.brilaria.category.CategoryInfo', 'updateArticlecatSort'),
('0432', '添加品牌', 'com.brilaria.brandManage.BrandManage', 'addBrand'),
('0433', '修改品牌', 'com.brilaria.brandManage.BrandManage', 'updateBrand'),
('0434', '删除品牌', 'com.brilaria.brandManage.BrandManage', 'deleteBrand'),
('0435', '添加产品分组', 'com.brilaria.custProductclass.MyProductclass', 'addMyClass'),
('0436', '删除产品分组', 'com.brilaria.custProductclass.MyProductclass', 'delByClassId'),
('0437', '修改产品分组', 'com.brilaria.custProductclass.MyProductclass', 'updateByClassId'),
('0438', '添加关键字', 'com.brilaria.keyword.KeywordInfo', 'addKeywordInfo'),
('0439', '修改关键字', 'com.brilaria.keyword.KeywordInfo', 'updateKeywordInfo'),
('0440', '删除关键字', 'com.brilaria.keyword.KeywordInfo', 'delKeywordInfoByPk'),
('0441', '添加附件', 'com.brilaria.attach.AttachManage', 'addInfo'),
('0442', '删除附件', 'com.brilaria.attach.AttachManage', 'deleteInfo'),
('0443', '添加批发商品', 'com.brilaria.wholesale.WholesaleManage', 'addInfo'),
('0444', '修改批发商品', 'com.brilaria.wholesale.WholesaleManage', 'updateInfo'),
('0445', '删除批发商品', 'com.brilaria.wholesale.WholesaleManage', 'deleteInfo'),
('0446', '启用停用批发商品', 'com.brilaria.wholesale.WholesaleManage', 'modifyEnabled'),
('0447', '添加团购', 'com.brilaria.groupbuy.GroupbuyManage', 'addInfo'),
('0448', '修改团购', 'com.brilaria.groupbuy.GroupbuyManage', 'updateInfo'),
('0449', '删除团购', 'com.brilaria.groupbuy.GroupbuyManage', 'deleteInfo'),
('0450', '添加拍卖', 'com.brilaria.auction.AuctionManage', 'addInfo'),
('0451', '修改拍卖', 'com.brilaria.auction.AuctionManage', 'updateInfo'),
('0452', '删除拍卖', 'com.brilaria.auction.AuctionManage', 'deleteInfo'),
('0453', '出价', 'com.brilaria.auctionlog.AuctionlogInfo', 'add'),
('0454', '修改出价记录', 'com.brilaria.auctionlog.AuctionlogInfo', 'update'),
('0455', '删除出价记录', 'com.brilaria.auctionlog.AuctionlogInfo', 'batchDelByPKs'),
('0456', '添加促销', 'com.brilaria.promotion.PromotionManage', 'addInfo'),
('0457', '修改促销', 'com.brilaria.promotion.PromotionManage', 'updateInfo'),
('0458', '删除促销', 'com.brilaria.promotion.PromotionManage', 'deleteInfo');

-- ==== Orders and money ====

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

-- ==== Members and administration ====

CREATE TABLE IF NOT EXISTS zl_users (
  user_id varchar(64) NOT NULL PRIMARY KEY,
  user_name varchar(255),
  email varchar(255),
  passwd varchar(64),
  user_level varchar(64),
  sex varchar(16),
  brithday varchar(64),
  msn varchar(255),
  qq varchar(64),
  office_phone varchar(64),
  home_phone varchar(64),
  cellphone varchar(64),
  user_state varchar(16),
  passwd_question varchar(255),
  passwd_answer varchar(255),
  publish_user_id varchar(64),
  user_inter decimal(12,2),
  user_money decimal(12,2),
  reg_date datetime
);

-- Registration: site users and their customer (company) records.
CREATE TABLE IF NOT EXISTS tf_f_user (
  user_id varchar(64) NOT NULL PRIMARY KEY,
  user_name varchar(255),
  cust_id varchar(64),
  user_state varchar(16),
  passwd varchar(64),
  user_type varchar(16),
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_customer (
  cust_id varchar(64) NOT NULL PRIMARY KEY,
  cust_name varchar(255),
  cust_code varchar(64),
  cust_rage varchar(64),
  cust_supply varchar(64),
  cust_stock varchar(64),
  cust_type varchar(16),
  client_status varchar(16),
  cust_state varchar(16),
  business_addr varchar(255),
  cust_key varchar(255),
  main_product varchar(255),
  class_attr varchar(255),
  cust_desc text,
  contact_name varchar(255),
  sex varchar(16),
  phone varchar(64),
  depart varchar(255),
  jobs varchar(255),
  fax varchar(64),
  cellphone varchar(64),
  area_attr varchar(255),
  qq varchar(64),
  email varchar(255),
  publish_date datetime,
  serial_id varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_user_level (
  level_id int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  level_name varchar(255),
  inter_up varchar(64),
  inter_down varchar(64),
  discount decimal(10,2),
  remark varchar(255),
  user_id varchar(64),
  up_level varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_admin_user (
  user_id varchar(64) NOT NULL PRIMARY KEY,
  user_name varchar(255),
  user_state varchar(16),
  user_type varchar(16),
  email varchar(255),
  passwd varchar(64),
  role_id varchar(64),
  last_login datetime,
  last_ip varchar(64),
  publish_user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_admin_reply (
  reply_id varchar(64) NOT NULL PRIMARY KEY,
  mess_id varchar(64),
  reply_content text,
  user_name varchar(255),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_role (
  role_id varchar(64) NOT NULL PRIMARY KEY,
  role_name varchar(255),
  role_desc varchar(255),
  menu_id_attr text,
  user_id varchar(64),
  in_date datetime
);

-- Rights and menus: the menus each customer class may use, and the menu tree.
CREATE TABLE IF NOT EXISTS rightinfo (
  cust_class varchar(64),
  menu_id varchar(64)
);

CREATE TABLE IF NOT EXISTS menuinfo (
  menu_id varchar(64) NOT NULL PRIMARY KEY,
  menu_name varchar(255),
  subsys_code varchar(64),
  menu_class varchar(64),
  up_menu_id varchar(64),
  rsrv_str0 varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_user_message (
  mess_id varchar(64) NOT NULL PRIMARY KEY,
  mess_title varchar(255),
  mess_content text,
  mess_type varchar(16),
  is_back varchar(16),
  user_name varchar(255),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS tf_f_relation_cc (
  relation_id varchar(64) NOT NULL PRIMARY KEY,
  cust_id varchar(64),
  obj_cust_id varchar(64),
  relation_type varchar(16),
  role_code varchar(16),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS tf_b_leavewords (
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  get_cust_id varchar(64),
  root_id varchar(64),
  title varchar(255),
  content text,
  word_type varchar(16),
  word_state varchar(16),
  cust_type varchar(16),
  cust_id varchar(64),
  user_id varchar(64),
  user_name varchar(255),
  phone varchar(64),
  email varchar(255),
  cust_name varchar(255),
  cellphone varchar(64),
  read_tag varchar(16),
  deal_tag varchar(16),
  is_del varchar(16),
  receive_rubbish varchar(16),
  send_rubbish varchar(16),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS tf_b_leave_deal (
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  leave_id varchar(64),
  reply_title varchar(255),
  reply_content text,
  rsrv_str1 varchar(255),
  rsrv_str2 varchar(255),
  rsrv_str3 varchar(255),
  rsrv_str4 varchar(255),
  rsrv_str5 varchar(255),
  user_id varchar(64),
  in_date datetime,
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS zl_email_template (
  temp_id varchar(64) NOT NULL PRIMARY KEY,
  temp_code varchar(64),
  temp_name varchar(255),
  email_title varchar(255),
  email_type varchar(16),
  email_content text,
  user_id varchar(64),
  in_date datetime
);

REPLACE INTO zl_trade_type (trade_type_code, trade_type_name, class_name, method_name) VALUES
('0123', '登录', 'com.brilaria.user.UserCheck', 'CheckLogin'),
('0601', '添加会员', 'com.brilaria.usersManage.UsersManage', 'addUsers'),
('0602', '修改会员', 'com.brilaria.usersManage.UsersManage', 'updateUsers'),
('0603', '删除会员', 'com.brilaria.usersManage.UsersManage', 'deleteUsers'),
('0604', '更改会员状态', 'com.brilaria.usersManage.UsersManage', 'stateUsers'),
('0605', '会员资料修改', 'com.brilaria.usersManage.UsersManage', 'updateMemberUsers'),
('0606', '会员修改密码', 'com.brilaria.usersManage.UsersManage', 'updateMemberPassword'),
('0607', '修改会员密码', 'com.brilaria.usersManage.UsersManage', 'updateMemPassword'),
('0608', '修改会员积分和金额', 'com.brilaria.usersManage.UsersManage', 'updateaccount'),
('0609', '用户注册', 'com.brilaria.index.IndexInfo', 'addUserInfo'),
('0610', '客户注册', 'com.brilaria.index.IndexInfo', 'addCustinfo'),
('0611', '添加会员等级', 'com.brilaria.userLeverManage.UserLeverManage', 'addUserLevel'),
('0612', '修改会员等级', 'com.brilaria.userLeverManage.UserLeverManage', 'updateUserLevel'),
('0613', '删除会员等级', 'com.brilaria.userLeverManage.UserLeverManage', 'deleteUserLevel'),
('0614', '添加管理员', 'com.brilaria.adminuser.AdminuserInfo', 'addAdminuserInfo'),
('0615', '修改管理员', 'com.brilaria.adminuser.AdminuserInfo', 'updateAdminuserInfo'),
('0616', '删除管理员', 'com.brilaria.adminuser.AdminuserInfo', 'batchDelByPKs'),
('0617', '修改管理员角色', 'com.brilaria.adminuser.AdminuserInfo', 'updateAdminRole'),
('0618', '修改管理员状态', 'com.brilaria.adminuser.AdminuserInfo', 'updateAdminState'),
('0619', '添加管理员回复', 'com.brilaria.adminreply.AdminreplyInfo', 'addAdminreplyInfo'),
('0620', '修改管理员回复', 'com.brilaria.adminreply.AdminreplyInfo', 'updateAdminreplyInfo'),
('0621', '删除管理员回复', 'com.brilaria.adminreply.AdminreplyInfo', 'delAdminreplyInfoByPk'),
('0622', '添加角色', 'com.brilaria.role.RoleInfo', 'add'),
('0623', '修改角色', 'com.brilaria.role.RoleInfo', 'update'),
('0624', '删除角色', 'com.brilaria.role.RoleInfo', 'batchDelByPKs'),
('0625', '添加会员留言', 'com.brilaria.usermessage.UsermessageInfo', 'addUsermessageInfo'),
('0626', '修改会员留言', 'com.brilaria.usermessage.UsermessageInfo', 'updateUsermessageInfo'),
('0627', '删除会员留言', 'com.brilaria.usermessage.UsermessageInfo', 'delUsermessageInfoById'),
('0628', '会员留言已回复', 'com.brilaria.usermessage.UsermessageInfo', 'updateIsBack'),
('0629', '添加商友', 'com.brilaria.relationCc.RelationCcInfo', 'addFriends'),
('0630', '删除商友', 'com.brilaria.relationCc.RelationCcInfo', 'DelFriends'),
('0631', '发送留言', 'com.brilaria.leaveWords.LeavewordsInfo', 'addleavewords'),
('0632', '留言移入或移出垃圾箱', 'com.brilaria.leaveWords.LeavewordsInfo', 'mvLeavewords'),
('0633', '删除收到的留言', 'com.brilaria.leaveWords.LeavewordsInfo', 'delLeavewords'),
('0634', '删除发出的留言', 'com.brilaria.leaveWords.LeavewordsInfo', 'delSendLeavewords'),
('0635', '留言已回复', 'com.brilaria.leaveWords.LeavewordsInfo', 'updateDeal_tag'),
('0636', '留言已读', 'com.brilaria.leaveWords.LeavewordsInfo', 'updateRead_tag'),
('0637', '留言回复', 'com.brilaria.leavewordDeal.LeavedealInfo', 'addLeavedeal'),
('0638', '添加邮件模板', 'com.brilaria.emailtemplate.EmailTemplateManage', 'addInfo'),
('0639', '修改邮件模板', 'com.brilaria.emailtemplate.EmailTemplateManage', 'updateInfo'),
('0640', '删除邮件模板', 'com.brilaria.emailtemplate.EmailTemplateManage', 'deleteInfo');

-- ==== Content ====

CREATE TABLE IF NOT EXISTS zl_article (
  art_id varchar(64) NOT NULL PRIMARY KEY,
  art_title varchar(255),
  art_content text,
  cat_id varchar(64),
  is_recom varchar(16),
  is_show varchar(16),
  author varchar(255),
  email varchar(255),
  keywords varchar(255),
  art_desc text,
  out_link varchar(255),
  goods_ids varchar(255),
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_article_cat (
  cat_id varchar(64) NOT NULL PRIMARY KEY,
  cat_name varchar(255),
  parent_id varchar(64),
  cat_level int,
  keywords varchar(255),
  cat_desc text,
  sort_order int,
  is_nav_show varchar(16),
  user_id varchar(64)
);

CREATE TABLE IF NOT EXISTS tf_f_news (
  serial_id int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  news_id varchar(64) NOT NULL UNIQUE,
  news_type varchar(64),
  cust_id varchar(64),
  ch_attr varchar(255),
  title varchar(255),
  content text,
  content_sub text,
  news_key varchar(255),
  author varchar(255),
  editor varchar(255),
  news_state varchar(16),
  article_cat varchar(64),
  cancomments varchar(16),
  recommend varchar(16),
  class_attr varchar(255),
  area_attr varchar(255),
  state_code varchar(16),
  publish_user_id varchar(64),
  publish_user_name varchar(255),
  publish_date datetime,
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_news_exp (
  news_id varchar(64) NOT NULL PRIMARY KEY,
  ch_top varchar(16)
);

CREATE TABLE IF NOT EXISTS td_b_channel (
  ch_id varchar(64) NOT NULL PRIMARY KEY,
  ch_name varchar(255),
  save_dir varchar(255),
  up_ch_id varchar(64),
  show_no int
);

CREATE TABLE IF NOT EXISTS zl_nav (
  nav_id varchar(64) NOT NULL PRIMARY KEY,
  nav_name varchar(255),
  ifshow varchar(16),
  sort_order int,
  opennew varchar(16),
  link_url varchar(255),
  nav_type varchar(64)
);

-- Parameter lists read by commen.ParamethodMgr (param_attr 152: the navigation categories).
CREATE TABLE IF NOT EXISTS td_b_param (
  param_attr varchar(64),
  param_name varchar(255),
  para_code1 varchar(64),
  para_code2 varchar(255)
);

CREATE TABLE IF NOT EXISTS zl_advinfo (
  adv_id varchar(64) NOT NULL PRIMARY KEY,
  adv_title varchar(255),
  pos_id varchar(64),
  adv_src varchar(255),
  adv_text text,
  start_date datetime,
  end_date datetime,
  adv_url varchar(255),
  contact varchar(255),
  contact_info varchar(255),
  cust_id varchar(64),
  user_id varchar(64),
  remark varchar(255),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_friend_link (
  link_id varchar(64) NOT NULL PRIMARY KEY,
  link_name varchar(255),
  link_url varchar(255),
  link_logo varchar(255),
  link_sort int,
  user_id varchar(64)
);

CREATE TABLE IF NOT EXISTS zl_comment (
  commen_id varchar(64) NOT NULL PRIMARY KEY,
  link_id varchar(64),
  commen_type varchar(16),
  com_content text,
  ip_addr varchar(64),
  is_display varchar(16),
  user_name varchar(255),
  user_id varchar(64),
  in_date datetime,
  admin_user varchar(255),
  admin_email varchar(255),
  admin_con text,
  admin_date datetime
);

CREATE TABLE IF NOT EXISTS zl_vote (
  vote_id varchar(64) NOT NULL PRIMARY KEY,
  vote_title varchar(255),
  start_date datetime,
  end_date datetime,
  is_multi varchar(16),
  vote_count int,
  user_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS zl_vote_option (
  option_id varchar(64) NOT NULL PRIMARY KEY,
  vote_id varchar(64),
  option_name varchar(255),
  option_count int
);

CREATE TABLE IF NOT EXISTS zl_vote_log (
  log_id varchar(64) NOT NULL PRIMARY KEY,
  vote_id varchar(64),
  ip_addr varchar(64),
  log_date datetime
);

REPLACE INTO zl_trade_type (trade_type_code, trade_type_name, class_name, method_name) VALUES
('0701', '添加文章', 'com.brilaria.article.ArticleInfo', 'addArticleInfo'),
('0702', '修改文章', 'com.brilaria.article.ArticleInfo', 'updateArticleInfo'),
('0703', '删除文章', 'com.brilaria.article.ArticleInfo', 'delArticleInfoByPk'),
('0704', '推荐文章', 'com.brilaria.article.ArticleInfo', 'batchRecomArticleInfo'),
('0705', '添加文章分类', 'com.brilaria.articlecat.ArticlecatInfo', 'addArticlecatInfo'),
('0706', '修改文章分类', 'com.brilaria.articlecat.ArticlecatInfo', 'updateArticlecatInfo'),
('0707', '删除文章分类', 'com.brilaria.articlecat.ArticlecatInfo', 'delArticlecatInfoByPk'),
('0708', '文章分类排序', 'com.brilaria.articlecat.ArticlecatInfo', 'updateArticlecatSort'),
('0709', '添加新闻', 'com.brilaria.news.NewsInfo', 'addNewsInfo'),
('0710', '查询新闻', 'com.brilaria.news.NewsInfo', 'genOneNews'),
('0711', '修改新闻', 'com.brilaria.news.NewsInfo', 'updatenewsinfo'),
('0712', '删除新闻', 'com.brilaria.news.NewsInfo', 'DeleteNewsInfo'),
('0713', '审核新闻', 'com.brilaria.news.NewsInfo', 'updateStateinfo'),
('0714', '推荐新闻', 'com.brilaria.news.NewsInfo', 'updateRecommendsNewsinfo'),
('0715', '添加导航', 'com.brilaria.nav.NavInfo', 'add'),
('0716', '修改导航', 'com.brilaria.nav.NavInfo', 'update'),
('0717', '删除导航', 'com.brilaria.nav.NavInfo', 'batchDelByPKs'),
('0718', '添加广告', 'com.brilaria.advinfo.AdvinfoInfo', 'addadvInfo'),
('0719', '修改广告', 'com.brilaria.advinfo.AdvinfoInfo', 'updateadvInfo'),
('0720', '删除广告', 'com.brilaria.advinfo.AdvinfoInfo', 'deleteAdvInfo'),
('0721', '添加友情链接', 'com.brilaria.friendlink.FriendLinkManage', 'addLink'),
('0722', '修改友情链接', 'com.brilaria.friendlink.FriendLinkManage', 'updateLink'),
('0723', '删除友情链接', 'com.brilaria.friendlink.FriendLinkManage', 'deleteLink'),
('0724', '发表评论', 'com.brilaria.comment.CommentInfo', 'add'),
('0725', '修改评论', 'com.brilaria.comment.CommentInfo', 'update'),
('0726', '回复评论', 'com.brilaria.comment.CommentInfo', 'adminReply'),
('0727', '评论显示设置', 'com.brilaria.comment.CommentInfo', 'updateCommentDis'),
('0728', '删除评论', 'com.brilaria.comment.CommentInfo', 'batchDelByPKs'),
('0729', '添加投票', 'com.brilaria.vote.VoteInfo', 'addVoteInfo'),
('0730', '修改投票', 'com.brilaria.vote.VoteInfo', 'updateVoteInfo'),
('0731', '删除投票', 'com.brilaria.vote.VoteInfo', 'delVoteInfoByPk'),
('0732', '投票人数加一', 'com.brilaria.vote.VoteInfo', 'updateVoteNum'),
('0733', '添加投票选项', 'com.brilaria.voteoption.VoteoptionInfo', 'addVoteoptionInfo'),
('0734', '修改投票选项', 'com.brilaria.voteoption.VoteoptionInfo', 'updateVoteoptionInfo'),
('0735', '删除投票选项', 'com.brilaria.voteoption.VoteoptionInfo', 'delVoteoptionInfoByPk'),
('0736', '投票选项计票', 'com.brilaria.voteoption.VoteoptionInfo', 'updateVoteoptionNum'),
('0737', '记录投票', 'com.brilaria.votelog.VotelogInfo', 'add'),
('0738', '修改投票记录', 'com.brilaria.votelog.VotelogInfo', 'update'),
('0739', '删除投票记录', 'com.brilaria.votelog.VotelogInfo', 'batchDelByPKs');


-- ==== CRM ====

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

-- ==== Static pages, search and upload ====
-- static pages
-- The information tables that com.zendaVan.impleIntf.InfoImpl reads (no code writes them).
CREATE TABLE IF NOT EXISTS tf_f_sale (
  serial_id varchar(64),
  sale_id varchar(64) NOT NULL PRIMARY KEY,
  cust_id varchar(64),
  sale_type varchar(16),
  title varchar(255),
  content text,
  sale_price varchar(64),
  currency varchar(64),
  end_date datetime,
  pack_type varchar(255),
  mini_supply varchar(64),
  max_supply varchar(64),
  product_spec varchar(255),
  marketing varchar(255),
  units varchar(64),
  transaction_mode varchar(255),
  delivery varchar(255),
  logistics varchar(255),
  wholesale varchar(255),
  class_attr varchar(255),
  area_attr varchar(255),
  state_code varchar(16),
  recommend varchar(16),
  publish_date datetime,
  publish_user_id varchar(64),
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_stock (
  serial_id varchar(64),
  stock_id varchar(64) NOT NULL PRIMARY KEY,
  cust_id varchar(64),
  stock_type varchar(16),
  title varchar(255),
  content text,
  end_date datetime,
  expect_prices varchar(64),
  currency varchar(64),
  pack_type varchar(255),
  procurement varchar(255),
  delivery varchar(255),
  certify_req varchar(255),
  product_spec_req varchar(255),
  transaction_mode varchar(255),
  logistics varchar(255),
  class_attr varchar(255),
  area_attr varchar(255),
  state_code varchar(16),
  recommend varchar(16),
  publish_date datetime,
  publish_user_id varchar(64),
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_product (
  serial_id varchar(64),
  product_id varchar(64) NOT NULL PRIMARY KEY,
  cust_id varchar(64),
  product_type varchar(16),
  product_name varchar(255),
  product_desc text,
  product_class varchar(64),
  class_attr varchar(255),
  area_attr varchar(255),
  state_code varchar(16),
  recommend varchar(16),
  publish_user_id varchar(64),
  publish_date datetime,
  remark varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_showinfo (
  serial_id varchar(64),
  show_id varchar(64) NOT NULL PRIMARY KEY,
  show_type varchar(16),
  cust_id varchar(64),
  title varchar(255),
  content text,
  show_addr varchar(255),
  show_pos varchar(255),
  start_date datetime,
  end_date datetime,
  open_start_date datetime,
  open_end_date datetime,
  mg_unit varchar(255),
  do_unit varchar(255),
  help_unit varchar(255),
  in_rage varchar(255),
  fee varchar(64),
  contact_man varchar(255),
  contact_phone varchar(64),
  state_code varchar(16),
  recommend varchar(16),
  class_attr varchar(255),
  area_attr varchar(255),
  in_date datetime,
  user_id varchar(64),
  audit_date datetime,
  remark varchar(255)
);

-- The contact of a sale or stock row (biz_id is its sale_id or stock_id).
CREATE TABLE IF NOT EXISTS tf_f_biz_ext (
  biz_id varchar(64) NOT NULL PRIMARY KEY,
  contact_name varchar(255),
  cust_name varchar(255),
  phone varchar(64),
  cust_addr varchar(255),
  area varchar(255),
  cellphone varchar(64),
  fax varchar(64),
  website varchar(255),
  email varchar(255),
  qq varchar(64),
  msn varchar(255),
  yahoo varchar(255),
  skype varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_ask (
  serial_id varchar(64),
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  title varchar(255),
  contents text,
  state varchar(16),
  reply text,
  recommend varchar(16),
  class_attr varchar(255),
  reply_num varchar(64),
  user_id varchar(64),
  user_name varchar(255),
  cust_id varchar(64),
  in_date datetime
);

CREATE TABLE IF NOT EXISTS tf_f_reply (
  serial_id varchar(64),
  trade_id varchar(64) NOT NULL PRIMARY KEY,
  ask_id varchar(64),
  state varchar(16),
  contents text,
  good varchar(16),
  user_id varchar(64),
  cust_id varchar(64),
  in_date datetime,
  title varchar(255),
  user_name varchar(255),
  recommend varchar(16),
  class_attr varchar(255)
);

CREATE TABLE IF NOT EXISTS tf_f_attach (
  attach_root_id varchar(64)
);

CREATE TABLE IF NOT EXISTS td_b_productclass (
  class_id varchar(64) NOT NULL PRIMARY KEY,
  class_name varchar(255)
);
