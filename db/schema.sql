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
  publish_date datetime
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

-- ==== Content (N1-N9, issue 7) ====

-- ==== CRM (R1-R8, issue 8) ====

-- ==== Static pages, search and upload (issues 9-11) ====
