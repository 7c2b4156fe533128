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

-- ==== Static pages, search and upload (issues 9-11) ====
