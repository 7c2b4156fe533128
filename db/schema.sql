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

-- ==== Members and administration (M1-M15, issue 6) ====

-- ==== Content (N1-N9, issue 7) ====

-- ==== CRM (R1-R8, issue 8) ====

-- ==== Static pages, search and upload (issues 9-11) ====
-- static pages (issue 11)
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
