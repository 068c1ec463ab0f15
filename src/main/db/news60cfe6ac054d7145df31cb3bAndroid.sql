-- Schema of the bundled database src/main/assets/news60cfe6ac054d7145df31cb3bAndroid.db, which
-- ColumnManager copies to databases/xinmeng.db on first start. The CREATE TABLE statements are
-- exactly those of the DAOs' createTable() (DaoMaster.createAllTables); user_version is
-- DaoMaster.SCHEMA_VERSION, so the open helper opens the copy without creating the tables again.
-- The style row and the columns are the ones the app ships with (stubs/data/config.json, with
-- server-relative links): the first start shows them, and the server's config, stored over them,
-- is shown from the next start on. The other tables start empty.
-- Rebuild: rm -f ../assets/news60cfe6ac054d7145df31cb3bAndroid.db &&
--   python3 -c "import sqlite3,sys; c=sqlite3.connect(sys.argv[1]); c.executescript(open(sys.argv[2]).read()); c.close()" \
--   ../assets/news60cfe6ac054d7145df31cb3bAndroid.db news60cfe6ac054d7145df31cb3bAndroid.sql
PRAGMA user_version = 1;
CREATE TABLE "style" ("column1" TEXT,"column2" TEXT,"column3" TEXT,"column4" TEXT,"column5" TEXT,"columnSelectIcon1" TEXT,"columnSelectIcon2" TEXT,"columnSelectIcon3" TEXT,"columnSelectIcon4" TEXT,"columnSelectIcon5" TEXT,"columnIcon1" TEXT,"columnIcon2" TEXT,"columnIcon3" TEXT,"columnIcon4" TEXT,"columnIcon5" TEXT,"columnText1" TEXT,"columnText2" TEXT,"columnText3" TEXT,"columnText4" TEXT,"columnText5" TEXT,"columnLinkUrl1" TEXT,"columnLinkUrl2" TEXT,"columnLinkUrl3" TEXT,"columnLinkUrl4" TEXT,"columnLinkUrl5" TEXT,"skin" TEXT,"channel" TEXT,"carousel" INTEGER NOT NULL ,"interestingIcon" TEXT,"settingIcon" TEXT,"videoStyle" INTEGER NOT NULL ,"thumbnail" INTEGER NOT NULL ,"searchIcon" TEXT,"bottom" INTEGER NOT NULL ,"settingSelectIcon" TEXT,"style" INTEGER NOT NULL ,"textStyle" INTEGER NOT NULL ,"topBackground" TEXT,"bottomBackground" TEXT);
CREATE TABLE "NET_CACHE_ENTITY" ("URL" TEXT PRIMARY KEY NOT NULL ,"TIME" INTEGER NOT NULL ,"JSON" TEXT);
CREATE TABLE "columnList" ("aggregationType" INTEGER NOT NULL ,"isLabel" INTEGER NOT NULL ,"level" INTEGER NOT NULL ,"displayOrder" INTEGER NOT NULL ,"pageCache" INTEGER NOT NULL ,"edition" INTEGER NOT NULL ,"type" INTEGER NOT NULL ,"dirname" TEXT,"parentId" TEXT,"deleted" INTEGER NOT NULL ,"contentShowType" INTEGER NOT NULL ,"name" TEXT,"linkUrl" TEXT,"tenantId" TEXT,"disabled" INTEGER NOT NULL ,"id" TEXT PRIMARY KEY NOT NULL );
CREATE TABLE "NEWS_LIST_ENTITY" ("ID" TEXT PRIMARY KEY NOT NULL ,"TITLE" TEXT,"SOURCE" TEXT,"PUBTIME" TEXT,"COVER_STYLE" TEXT,"NEWS_TYPE" TEXT,"COVER_IMAGES" TEXT,"SPADDRESS" TEXT,"LINK_CORNER_NAME" TEXT,"LINK_CORNER_URL" TEXT,"READ_CONTENT" TEXT,"COLLECTION_TIME" INTEGER NOT NULL );
CREATE TABLE "READ_HISTORY_ENTITY" ("ID" TEXT PRIMARY KEY NOT NULL ,"TITLE" TEXT,"SOURCE" TEXT,"PUB_TIME" TEXT);
CREATE TABLE "settingList" ("ident" TEXT,"displayOrder" INTEGER NOT NULL ,"name" TEXT,"tenantId" TEXT,"id" TEXT PRIMARY KEY NOT NULL ,"status" INTEGER NOT NULL );
CREATE TABLE "shareList" ("ident" TEXT,"displayOrder" INTEGER NOT NULL ,"name" TEXT,"tenantId" TEXT,"id" TEXT PRIMARY KEY NOT NULL ,"status" INTEGER NOT NULL );
CREATE TABLE "advertisementList" ("id" TEXT PRIMARY KEY NOT NULL ,"tenantId" TEXT,"type" TEXT,"androidImg" TEXT,"iosImg" TEXT,"advertisementUrl" TEXT,"startTime" TEXT,"endTime" TEXT);
CREATE TABLE "columnEditList" ("aggregationType" INTEGER NOT NULL ,"isLabel" INTEGER NOT NULL ,"level" INTEGER NOT NULL ,"displayOrder" INTEGER NOT NULL ,"type" INTEGER NOT NULL ,"dirname" TEXT,"parentId" TEXT,"deleted" INTEGER NOT NULL ,"name" TEXT,"linkUrl" TEXT,"disabled" INTEGER NOT NULL ,"id" TEXT PRIMARY KEY NOT NULL ,"USER_DISPLAY_ORDER" INTEGER,"IS_SELECTED" INTEGER,"IS_FIXED" INTEGER);
INSERT INTO "style" VALUES ('c100','c200','c300','c400','','/files/icon/tab_sel.png','/files/icon/tab_sel.png','/files/icon/tab_sel.png','/files/icon/tab_sel.png','','/files/icon/tab.png','/files/icon/tab.png','/files/icon/tab.png','/files/icon/tab.png','','要闻','本地','视频','服务','','','','','/files/html/service.html','','#D81E06','1',1,'/files/icon/tab.png','/files/icon/tab.png',1,1,'/files/icon/tab.png',5,'/files/icon/tab_sel.png',3,0,'/files/img/banner1.jpg','');
INSERT INTO "columnList" VALUES (0,0,0,1,1,1,1,'c100','0',0,0,'要闻','','xm01',0,'c100');
INSERT INTO "columnList" VALUES (0,0,1,1,1,1,1,'c101','c100',0,0,'头条','','xm01',0,'c101');
INSERT INTO "columnList" VALUES (0,0,1,2,1,1,1,'c102','c100',0,0,'时政','','xm01',0,'c102');
INSERT INTO "columnList" VALUES (0,0,1,3,1,1,1,'c103','c100',0,0,'财经','','xm01',0,'c103');
INSERT INTO "columnList" VALUES (0,1,1,4,1,1,1,'c109','c100',0,0,'热点','','xm01',0,'c109');
INSERT INTO "columnList" VALUES (0,0,0,2,1,1,1,'c200','0',0,0,'本地','','xm01',0,'c200');
INSERT INTO "columnList" VALUES (0,0,1,1,1,1,1,'c201','c200',0,0,'民生','','xm01',0,'c201');
INSERT INTO "columnList" VALUES (0,0,1,2,1,1,1,'c202','c200',0,0,'文旅','','xm01',0,'c202');
INSERT INTO "columnList" VALUES (0,1,1,3,1,1,1,'c209','c200',0,0,'便民','','xm01',0,'c209');
INSERT INTO "columnList" VALUES (0,0,0,3,1,1,1,'c300','0',0,1,'视频','','xm01',0,'c300');
INSERT INTO "columnList" VALUES (0,0,1,1,1,1,1,'c301','c300',0,1,'精选','','xm01',0,'c301');
INSERT INTO "columnList" VALUES (1,0,0,4,1,1,2,'c400','0',0,0,'服务','/files/html/service.html','xm01',0,'c400');
INSERT INTO "columnList" VALUES (0,0,0,5,1,1,1,'c500','0',0,0,'体育','','xm01',1,'c500');
