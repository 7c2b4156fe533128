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
  save_dir varchar(255)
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


-- ==== CRM (R1-R8, issue 8) ====

-- ==== Static pages, search and upload (issues 9-11) ====
