-- Schema and seed data of the game database (raw resource "test"); built with sqlite3 from this file.
CREATE TABLE game (money INTEGER, liang INTEGER, huihe INTEGER, times INTEGER, nandu INTEGER, army INTEGER, jiage INTEGER, ck INTEGER);
CREATE TABLE emperor (name TEXT, shengwang INTEGER, shouming INTEGER, tili INTEGER, max_tili INTEGER, wuli INTEGER, zhili INTEGER, base_wuzhi INTEGER, sex INTEGER, sex_class INTEGER, sex_jingyan INTEGER, sword_class INTEGER, sword_jingyan INTEGER, jun_class INTEGER, jun_jingyan INTEGER, wugong INTEGER, army INTEGER, bisha INTEGER, skill1 INTEGER, skill2 INTEGER, skill3 INTEGER, skill4 INTEGER, skill5 INTEGER, ck INTEGER, ck2 INTEGER, extra INTEGER);
CREATE TABLE army (id INTEGER PRIMARY KEY, master INTEGER, person_num INTEGER, types INTEGER, images TEXT);
CREATE TABLE baowu (id INTEGER PRIMARY KEY, shangdian_id INTEGER, num INTEGER, status INTEGER, person_id INTEGER, fumo INTEGER DEFAULT 0, gongji INTEGER DEFAULT 0, fangyu INTEGER DEFAULT 0, ck INTEGER);
CREATE TABLE children (id INTEGER PRIMARY KEY, name TEXT, mother INTEGER, age INTEGER, status INTEGER, wuli INTEGER, zhili INTEGER, person_id INTEGER, skill_class INTEGER, skill_type INTEGER, tili INTEGER, army INTEGER, laoshi INTEGER);
CREATE TABLE danyao (id INTEGER PRIMARY KEY, name TEXT, num INTEGER, shouming INTEGER);
CREATE TABLE feizi (id INTEGER PRIMARY KEY, name TEXT, wisdom INTEGER, power INTEGER);
CREATE TABLE fuqi (id INTEGER PRIMARY KEY, name TEXT, sex INTEGER, sword_skill INTEGER, army_skill INTEGER, note TEXT);
CREATE TABLE gongzhu (id INTEGER PRIMARY KEY, name TEXT, status INTEGER, img_id INTEGER, diqu TEXT, sex_class INTEGER, img_path TEXT, huaiyin INTEGER, sex INTEGER, fenghao INTEGER, haogan INTEGER);
CREATE TABLE jianshe (id INTEGER PRIMARY KEY, en_name TEXT, js1 INTEGER, js2 INTEGER, js3 INTEGER, js4 INTEGER, js5 INTEGER, js6 INTEGER, js1_s INTEGER, js2_s INTEGER, js3_s INTEGER, js4_s INTEGER, js5_s INTEGER, js6_s INTEGER, ck INTEGER);
CREATE TABLE keji (id INTEGER PRIMARY KEY, name TEXT, gongji INTEGER, fangyu INTEGER, status INTEGER, huode INTEGER, guojia TEXT, youhao INTEGER, maoyi INTEGER, tiaoyue INTEGER, daikuan INTEGER, huihe INTEGER);
CREATE TABLE officer (id INTEGER PRIMARY KEY, name TEXT, person_id INTEGER, status INTEGER, p_id INTEGER, extra INTEGER);
CREATE TABLE person (id INTEGER PRIMARY KEY, name TEXT, wisdom INTEGER, power INTEGER, life INTEGER, diqu TEXT, base_wisdom INTEGER, base_power INTEGER, base_life INTEGER, status INTEGER, image_id INTEGER, sword_skill INTEGER, army_skill INTEGER, sword_jingyan INTEGER DEFAULT 0, army_jingyan INTEGER, skill_id INTEGER, army_type INTEGER, zhongcheng INTEGER, gongxin INTEGER, juewei INTEGER DEFAULT 0, chuanshuo INTEGER, child INTEGER, ck INTEGER, extra INTEGER);
CREATE TABLE province (id INTEGER PRIMARY KEY, name TEXT, status INTEGER, shengwang INTEGER, en_name TEXT, laoren INTEGER, nvren INTEGER, nanren INTEGER, girl INTEGER, boy INTEGER, army INTEGER, techan INTEGER, xuqiu INTEGER, ck INTEGER, extra INTEGER);
CREATE TABLE skill (id INTEGER PRIMARY KEY, name TEXT, gongji INTEGER, baoji INTEGER, num INTEGER, s_class INTEGER, note TEXT);
CREATE TABLE teshujianzhu (id INTEGER PRIMARY KEY, name TEXT, gongqi INTEGER, status INTEGER, note TEXT);
CREATE TABLE yaocai (id INTEGER PRIMARY KEY, name TEXT, num INTEGER, ck INTEGER);
CREATE TABLE wanghou (id INTEGER PRIMARY KEY, name TEXT, diqu TEXT, status INTEGER);
CREATE TABLE shipu (id INTEGER PRIMARY KEY, extra INTEGER, name TEXT, status INTEGER);
CREATE TABLE taijian (id INTEGER PRIMARY KEY, name TEXT, status INTEGER, diqu TEXT, wuli INTEGER, zhili INTEGER, tili INTEGER, ck INTEGER);
CREATE TABLE shangdian (id INTEGER PRIMARY KEY, name TEXT, jiage INTEGER, guojia TEXT, wuli INTEGER, zhili INTEGER, status INTEGER, wuqi INTEGER, tili INTEGER, ck INTEGER);
CREATE TABLE guaiwu (id INTEGER PRIMARY KEY, name TEXT, wuli INTEGER, zhili INTEGER, tili INTEGER);
CREATE TABLE taijian_bak (id INTEGER PRIMARY KEY, name TEXT, status INTEGER, diqu TEXT, wuli INTEGER, zhili INTEGER, tili INTEGER, ck INTEGER);
CREATE TABLE fuqi_bak (id INTEGER PRIMARY KEY, name TEXT, sex INTEGER, sword_skill INTEGER, army_skill INTEGER, note TEXT);
CREATE TABLE army_bak (id INTEGER PRIMARY KEY, master INTEGER, person_num INTEGER, types INTEGER, images TEXT);
CREATE TABLE baowu_bak (id INTEGER PRIMARY KEY, shangdian_id INTEGER, num INTEGER, status INTEGER, person_id INTEGER, fumo INTEGER, gongji INTEGER, fangyu INTEGER, ck INTEGER);
CREATE TABLE children_bak (id INTEGER PRIMARY KEY, name TEXT, mother INTEGER, age INTEGER, status INTEGER, wuli INTEGER, zhili INTEGER, person_id INTEGER, skill_class INTEGER, skill_type INTEGER, tili INTEGER, army INTEGER, laoshi INTEGER);
CREATE TABLE danyao_bak (id INTEGER PRIMARY KEY, name TEXT, num INTEGER, shouming INTEGER);
CREATE TABLE emperor_bak (name TEXT, shengwang INTEGER, shouming INTEGER, tili INTEGER, max_tili INTEGER, wuli INTEGER, zhili INTEGER, base_wuzhi INTEGER, sex INTEGER, sex_class INTEGER, sex_jingyan INTEGER, sword_class INTEGER, sword_jingyan INTEGER, jun_class INTEGER, jun_jingyan INTEGER, wugong INTEGER, army INTEGER, bisha INTEGER, skill1 INTEGER, skill2 INTEGER, skill3 INTEGER, skill4 INTEGER, skill5 INTEGER, ck INTEGER, ck2 INTEGER, extra INTEGER);
CREATE TABLE feizi_bak (id INTEGER PRIMARY KEY, name TEXT, wisdom INTEGER, power INTEGER);
CREATE TABLE gongzhu_bak (id INTEGER PRIMARY KEY, name TEXT, status INTEGER, img_id INTEGER, diqu TEXT, sex_class INTEGER, img_path TEXT, huaiyin INTEGER, sex INTEGER, fenghao INTEGER, haogan INTEGER);
CREATE TABLE game_bak (money INTEGER, liang INTEGER, huihe INTEGER, times INTEGER, nandu INTEGER, army INTEGER, jiage INTEGER, ck INTEGER);
CREATE TABLE jianshe_bak (id INTEGER PRIMARY KEY, en_name TEXT, js1 INTEGER, js2 INTEGER, js3 INTEGER, js4 INTEGER, js5 INTEGER, js6 INTEGER, js1_s INTEGER, js2_s INTEGER, js3_s INTEGER, js4_s INTEGER, js5_s INTEGER, js6_s INTEGER, ck INTEGER);
CREATE TABLE keji_bak (id INTEGER PRIMARY KEY, name TEXT, gongji INTEGER, fangyu INTEGER, status INTEGER, huode INTEGER, guojia TEXT, youhao INTEGER, maoyi INTEGER, tiaoyue INTEGER, daikuan INTEGER, huihe INTEGER);
CREATE TABLE officer_bak (id INTEGER PRIMARY KEY, name TEXT, person_id INTEGER, status INTEGER, p_id INTEGER, extra INTEGER);
CREATE TABLE person_bak (id INTEGER PRIMARY KEY, name TEXT, wisdom INTEGER, power INTEGER, life INTEGER, diqu TEXT, base_wisdom INTEGER, base_power INTEGER, base_life INTEGER, status INTEGER, image_id INTEGER, sword_skill INTEGER, army_skill INTEGER, sword_jingyan INTEGER, army_jingyan INTEGER, skill_id INTEGER, army_type INTEGER, zhongcheng INTEGER, gongxin INTEGER, juewei INTEGER, chuanshuo INTEGER, child INTEGER, ck INTEGER, extra INTEGER);
CREATE TABLE province_bak (id INTEGER PRIMARY KEY, name TEXT, status INTEGER, shengwang INTEGER, en_name TEXT, laoren INTEGER, nvren INTEGER, nanren INTEGER, girl INTEGER, boy INTEGER, army INTEGER, techan INTEGER, xuqiu INTEGER, ck INTEGER, extra INTEGER);
CREATE TABLE skill_bak (id INTEGER PRIMARY KEY, name TEXT, gongji INTEGER, baoji INTEGER, num INTEGER, s_class INTEGER, note TEXT);
CREATE TABLE teshujianzhu_bak (id INTEGER PRIMARY KEY, name TEXT, gongqi INTEGER, status INTEGER, note TEXT);
CREATE TABLE yaocai_bak (id INTEGER PRIMARY KEY, name TEXT, num INTEGER, ck INTEGER);
CREATE TABLE wanghou_bak (id INTEGER PRIMARY KEY, name TEXT, diqu TEXT, status INTEGER);
CREATE TABLE shipu_bak (id INTEGER PRIMARY KEY, extra INTEGER, name TEXT, status INTEGER);
INSERT INTO game VALUES (1500000000,1500000000,1,1,2,600000,70,0);
INSERT INTO emperor VALUES ('皇帝',10000,15000,620,620,520,525,0,0,1,0,1,0,1,0,5,1,0,0,0,0,0,0,0,0,0);
INSERT INTO army VALUES (1,0,0,0,'');
INSERT INTO fuqi VALUES (1,'',0,0,0,''),
 (2,'',0,0,0,''),
 (3,'',0,0,0,''),
 (4,'',3000,0,0,''),
 (5,'',0,0,0,''),
 (6,'',0,0,0,''),
 (7,'',0,0,0,''),
 (8,'',0,-1,0,''),
 (9,'',0,0,0,''),
 (10,'',0,0,0,''),
 (11,'天启',0,0,0,'');
INSERT INTO province VALUES (1,'北京',1,80,'beijing',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (2,'南京',1,80,'nanjing',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (3,'成都',1,80,'chengdu',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (4,'杭州',1,80,'hangzhou',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (5,'长沙',1,80,'changsha',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (6,'高丽',2,60,'gaoli',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (7,'日本',2,60,'riben',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (8,'蒙古',2,60,'menggu',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (9,'吐蕃',2,60,'tufan',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (10,'安南',2,60,'annan',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (11,'天竺',2,60,'tianzhu',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (12,'波斯',2,60,'bosi',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (13,'希腊',2,60,'xila',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (14,'罗马',2,60,'luoma',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (15,'高昌',2,60,'gaochang',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (16,'大食',2,60,'dashi',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (17,'埃及',2,60,'aiji',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (18,'伊朗',2,60,'yilang',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (19,'沈阳',1,80,'shenyang',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (20,'台湾',1,80,'taiwan',100000,300000,300000,100000,100000,50000,0,0,0,0),
 (21,'突厥',2,60,'tujie',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (22,'迦太基',2,60,'jiataiji',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (23,'日耳曼',2,60,'rierman',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (24,'不列颠',2,60,'buliedian',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (25,'法兰克',2,60,'falanke',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (26,'马其顿',2,60,'maqidun',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (27,'哥特',2,60,'gete',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (28,'印加',2,60,'yinjia',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (29,'玛雅',2,60,'maya',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (30,'阿兹特克',2,60,'azi',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (31,'美利坚',2,60,'meilijian',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (32,'女儿国',2,60,'nverguo',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (33,'精灵国',2,60,'jinglingguo',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (34,'楼兰',2,60,'loulan',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (35,'梁山',2,60,'liangshan',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (36,'天空城',2,60,'tiankong',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (37,'海龙国',2,60,'hailongguo',100000,300000,300000,100000,100000,80000,0,0,0,0),
 (38,'人鱼国',2,60,'renyu',100000,300000,300000,100000,100000,80000,0,0,0,0);
INSERT INTO keji(id,name,gongji,fangyu,status,huode,guojia,youhao,maoyi,tiaoyue,daikuan,huihe) VALUES (1,'强兵术',100,100,0,0,'gaoli',50,0,0,0,0),
 (2,'铁甲术',200,200,0,0,'riben',50,0,0,0,0),
 (3,'神算术',300,300,0,0,'menggu',50,0,0,0,0),
 (4,'剑术',400,400,0,0,'tufan',50,0,0,0,0),
 (5,'屯田',500,500,0,0,'annan',50,0,0,0,0),
 (6,'冶铁',600,600,0,0,'tianzhu',50,0,0,0,0),
 (7,'造船',700,700,0,0,'bosi',50,0,0,0,0),
 (8,'火药',800,800,0,0,'xila',50,0,0,0,0),
 (9,'指南',900,900,0,0,'luoma',50,0,0,0,0),
 (10,'印刷',1000,1000,0,0,'gaochang',50,0,0,0,0),
 (11,'水利',1100,1100,0,0,'dashi',50,0,0,0,0),
 (12,'医术',1200,1200,0,0,'aiji',50,0,0,0,0),
 (13,'兵法',1300,1300,0,0,'yilang',50,0,0,0,0),
 (14,'阵法',1400,1400,0,0,'tujie',50,0,0,0,0),
 (15,'骑射',1500,1500,0,0,'jiataiji',50,0,0,0,0),
 (16,'弓弩',1600,1600,0,0,'rierman',50,0,0,0,0),
 (17,'城防',1700,1700,0,0,'buliedian',50,0,0,0,0),
 (18,'筑城',1800,1800,0,0,'falanke',50,0,0,0,0),
 (19,'谋略',1900,1900,0,0,'maqidun',50,0,0,0,0),
 (20,'外交',2000,2000,0,0,'gete',50,0,0,0,0),
 (21,'商贸',2100,2100,0,0,'yinjia',50,0,0,0,0),
 (22,'驿站',2200,2200,0,0,'maya',50,0,0,0,0),
 (23,'炼丹',2300,2300,0,0,'azi',50,0,0,0,0),
 (24,'天文',2400,2400,0,0,'meilijian',50,0,0,0,0),
 (25,'历法',2500,2500,0,0,'nverguo',50,0,0,0,0),
 (26,'织造',2600,2600,0,0,'jinglingguo',50,0,0,0,0),
 (27,'瓷器',2700,2700,0,0,'loulan',50,0,0,0,0),
 (28,'茶道',2800,2800,0,0,'liangshan',50,0,0,0,0);
INSERT INTO teshujianzhu VALUES (1,'聚宝盆',25,0,''),
 (2,'兵马俑',25,0,''),
 (3,'万里长城',25,0,''),
 (4,'大运河',25,0,''),
 (5,'翰林院',10,0,''),
 (6,'演武场',10,0,''),
 (7,'长生殿',10,0,''),
 (8,'慈宁宫',10,0,''),
 (9,'太庙',10,0,''),
 (10,'户部银库',10,0,'');
INSERT INTO skill VALUES (1,'盾兵',0,0,0,1,''),
 (2,'枪兵',0,0,0,1,''),
 (3,'弓兵',0,0,0,1,''),
 (4,'骑兵',0,0,0,1,''),
 (5,'太极拳',0,0,0,0,''),
 (6,'降龙十八掌',0,0,0,0,''),
 (7,'独孤九剑',0,0,0,0,''),
 (8,'六脉神剑',0,0,0,0,''),
 (9,'乾坤大挪移',0,0,0,0,''),
 (10,'九阴真经',0,0,0,0,''),
 (11,'易筋经',0,0,0,0,''),
 (12,'凌波微步',0,0,0,0,''),
 (13,'辟邪剑法',0,0,0,0,''),
 (14,'狮子吼',0,0,0,0,''),
 (15,'一阳指',0,0,0,0,''),
 (16,'金钟罩',0,0,0,0,''),
 (17,'铁布衫',0,0,0,0,''),
 (18,'无影脚',0,0,0,0,''),
 (19,'金枪不倒',0,0,0,0,''),
 (20,'回春术',0,0,0,0,''),
 (21,'鹰爪功',0,0,0,0,''),
 (22,'天罡阵',0,0,0,0,''),
 (23,'八卦阵',0,0,0,0,''),
 (24,'长蛇阵',0,0,0,0,''),
 (25,'雁行阵',0,0,0,0,'');
INSERT INTO person VALUES (1,'朱慈烺',900,800,1200,'beijing',900,800,1200,24796,1,20,20,0,0,5,1,150,0,1,0,0,0,0),
 (2,'徐达',600,1500,1500,'nanjing',600,1500,1500,24796,2,30,30,0,0,6,4,120,0,3,0,0,0,0),
 (3,'常遇春',500,1600,1400,'nanjing',500,1600,1400,24796,3,30,25,0,0,7,2,120,0,3,0,0,0,0),
 (4,'刘基',1500,400,900,'hangzhou',1500,400,900,24796,4,10,20,0,0,8,3,120,0,3,0,0,0,0),
 (5,'李文忠',700,1300,1300,'chengdu',700,1300,1300,24796,5,25,25,0,0,9,1,120,0,3,0,0,0,0);
INSERT INTO officer VALUES (7,'太子',1,0,7,0),
 (43,'护驾将军',2,0,43,0),
 (44,'护驾将军',3,0,44,0),
 (45,'护驾将军',4,0,45,0),
 (46,'护驾将军',5,0,46,0);
INSERT INTO taijian VALUES (1,'小李子',2,'nanjing',23,32,41,0),
 (2,'小安子',2,'chengdu',26,34,42,0),
 (3,'小卓子',0,'hangzhou',29,36,43,0),
 (4,'小顺子',0,'changsha',32,38,44,0),
 (5,'小桂子',0,'shenyang',35,40,45,0),
 (6,'小福子',0,'taiwan',38,42,46,0),
 (7,'小喜子',0,'beijing',41,44,47,0),
 (8,'小禄子',0,'nanjing',44,46,48,0),
 (9,'小寿子',0,'chengdu',47,48,49,0),
 (10,'小德子',0,'hangzhou',50,50,50,0),
 (11,'小全子',0,'changsha',53,52,51,0),
 (12,'小贵子',0,'shenyang',56,54,52,0),
 (13,'小春子',0,'taiwan',59,56,53,0),
 (14,'小夏子',0,'beijing',62,58,54,0),
 (15,'小秋子',0,'nanjing',65,60,55,0),
 (16,'小冬子',0,'chengdu',68,62,56,0),
 (17,'小明子',0,'hangzhou',71,64,57,0),
 (18,'小亮子',0,'changsha',74,66,58,0),
 (19,'小平子',0,'shenyang',77,68,59,0),
 (20,'小康子',0,'taiwan',80,70,60,0),
 (21,'小宝子',0,'beijing',83,72,61,0),
 (22,'小路子',0,'nanjing',86,74,62,0),
 (23,'小林子',0,'chengdu',89,76,63,0),
 (24,'小山子',0,'hangzhou',92,78,64,0),
 (25,'小海子',0,'changsha',95,80,65,0),
 (26,'小云子',0,'shenyang',98,82,66,0);
INSERT INTO danyao VALUES (1,'增寿丹',0,0),
 (2,'皇威丹',0,0),
 (3,'体力丹',0,0),
 (4,'武力丹',0,0),
 (5,'智力丹',0,0),
 (6,'忠诚丹',0,0),
 (7,'名将丹',0,0),
 (8,'回春丹',0,0),
 (9,'仙丹',0,0),
 (10,'还魂丹',0,0);
INSERT INTO yaocai VALUES (1,'当归',10,0),
 (2,'黄芪',10,0),
 (3,'枸杞',10,0),
 (4,'甘草',10,0),
 (5,'人参果',10,0),
 (6,'何首乌',10,0),
 (7,'川芎',10,0),
 (8,'白术',10,0),
 (9,'茯苓',10,0),
 (10,'天麻',10,0),
 (11,'三七',10,0),
 (12,'冬虫夏草',10,0),
 (13,'雪莲花',10,0),
 (14,'麝香',10,0),
 (15,'灵芝草',10,0),
 (16,'珍珠粉',10,0),
 (17,'火莲花',10,0),
 (18,'熊胆',10,0),
 (19,'红蛇胆',10,0),
 (20,'红鹿茸',10,0),
 (21,'龙涎香',10,0),
 (22,'凤凰羽',10,0),
 (23,'麒麟角',10,0),
 (24,'龙鳞',10,0),
 (25,'虎骨',10,0),
 (26,'蛇蜕',10,0),
 (27,'海妖珠',10,0),
 (28,'玄龟甲',10,0),
 (29,'千年灵芝',10,0),
 (30,'万年人参',10,0),
 (31,'天山雪莲',10,0);
INSERT INTO shangdian VALUES (1,'青龙偃月刀',50000000,'all',300,0,0,1,0,0),
 (2,'丈八蛇矛',40000000,'all',250,0,0,2,0,0),
 (3,'霸王弓',30000000,'all',200,0,0,3,0,0),
 (4,'倚天剑',60000000,'all',350,0,0,4,0,0),
 (5,'孙子兵法',20000000,'all',0,200,5,0,0,0),
 (6,'赤兔马',80000000,'all',400,0,6,0,0,0),
 (7,'胭脂水粉',1000000,'all',0,0,4,0,0,0),
 (8,'黄金甲',50000000,'all',0,0,8,0,300,0),
 (9,'紫金冠',30000000,'all',0,150,1,0,0,0),
 (10,'方天画戟',90000000,'all',500,0,10,0,0,0),
 (11,'夜明珠',100000000,'all',100,100,7,0,100,0),
 (42,'武力宝石',10000000,'all',50,0,7,0,0,0),
 (43,'智力宝石',10000000,'all',0,50,7,0,0,0),
 (55,'体力宝石',10000000,'all',0,0,7,0,50,0);
INSERT INTO baowu VALUES (1,1,1,0,0,0,0,0,0),
 (2,2,1,0,0,0,0,0,0),
 (3,3,1,0,0,0,0,0,0),
 (4,4,1,0,0,0,0,0,0),
 (5,5,1,0,0,0,0,0,0),
 (6,6,1,0,0,0,0,0,0),
 (7,7,1,0,0,0,0,0,0),
 (8,8,1,0,0,0,0,0,0),
 (9,9,1,0,0,0,0,0,0),
 (10,10,1,0,0,0,0,0,0),
 (11,11,1,0,0,0,0,0,0),
 (12,42,1,0,0,0,0,0,0),
 (13,43,1,0,0,0,0,0,0),
 (14,55,1,0,0,0,0,0,0);
INSERT INTO children VALUES (3,'',0,0,9,0,0,49592,0,0,0,0,0);
INSERT INTO shipu VALUES (1,0,'红烧肉',74388),
 (2,0,'清蒸鲈鱼',74388),
 (3,0,'佛跳墙',74388),
 (4,0,'宫保鸡丁',0),
 (5,0,'东坡肉',0),
 (6,0,'北京烤鸭',0);
UPDATE game SET ck=money%43+liang%43+huihe%43;
UPDATE emperor SET ck=max_tili%143+shouming%143+shengwang%143, ck2=wuli*3+zhili*4+base_wuzhi*2;
UPDATE person SET ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11;
UPDATE fuqi SET army_skill=sex*3+sex%11+24796 WHERE id=4;
UPDATE danyao SET shouming=num%7+num*num+24796;
UPDATE yaocai SET ck=num%7+num*num+24796;
UPDATE province SET ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7;
UPDATE baowu SET ck=(gongji*2+fangyu*3+num*4+shangdian_id*5+fumo*6)*7;
UPDATE shangdian SET ck=(jiage*3+wuli*3+zhili*4+tili*5)*9;
UPDATE taijian SET ck=(wuli*2+zhili*3+tili*4)*17;
UPDATE children SET laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17;

-- cike rows
-- a princess of Japan held in the prison (status 5): the prison raid (-7) frees her if the battle is lost
INSERT INTO gongzhu VALUES (150,'花子',5,1,'riben',1,'',0,0,0,0);

-- battle5 rows
INSERT INTO officer VALUES (39,'大将军',2,0,39,0),
 (40,'骠骑将军',3,0,40,0),
 (41,'车骑将军',4,0,41,0),
 (42,'卫将军',5,0,42,0);

-- battle rows
-- the arena's six monsters (stats as ui.MonsterGallery shows them); officer 28 (rewarded after the arena fight) and its person
INSERT INTO guaiwu VALUES (1,'狼妖',5000,5000,5000),
 (2,'虎妖',20000,20000,20000),
 (3,'熊妖',45000,45000,45000),
 (4,'双头妖',80000,80000,80000),
 (5,'青龙',125000,125000,125000),
 (6,'黑龙',180000,180000,180000);
INSERT INTO person VALUES (28,'戚继光',800,1200,1100,'beijing',800,1200,1100,24796,6,1,10,0,0,10,2,120,0,2,0,0,40,0);
INSERT INTO officer VALUES (28,'锦衣卫指挥使',28,0,28,0);

-- equipment rows
INSERT INTO shangdian VALUES (301,'雌雄双股剑',40000000,'all',280,0,0,5,0,0),
 (302,'七星宝刀',20000000,'all',150,0,0,5,0,0),
 (303,'踏云靴',10000000,'all',0,120,1,0,0,0),
 (304,'锁子甲',30000000,'all',0,250,5,0,0,0),
 (305,'凤翅盔',10000000,'all',90,0,6,0,0,0),
 (306,'狮蛮带',10000000,'all',0,0,8,0,160,0),
 (307,'的卢马',40000000,'all',220,0,10,0,0,0);
INSERT INTO baowu VALUES (301,302,1,24796,0,0,0,0,0),
 (302,301,1,0,0,0,0,0,0),
 (303,303,1,24796,0,0,0,0,0),
 (304,304,1,0,0,0,0,0,0),
 (305,305,1,24796,0,0,0,0,0),
 (306,306,1,24796,0,0,0,0,0),
 (307,307,1,24796,0,0,0,0,0);
UPDATE shangdian SET ck=(jiage*3+wuli*3+zhili*4+tili*5)*9 WHERE id>300;
UPDATE baowu SET ck=(gongji*2+fangyu*3+num*4+shangdian_id*5+fumo*6)*7 WHERE id>300;

-- battle2 and battle3 rows
-- the lairs' once-per-turn marks (army.person_num: 3..20, rows made in the ui2 section) and the mounts, heaven and the sea (wanghou 1..17)
INSERT INTO wanghou VALUES (1,'黑龙','',0),(2,'麒麟','',0),(3,'凤凰','',0),(4,'海妖','',0),(5,'红龙','',0),(6,'金龙','',0),
 (7,'骷髅王','',0),(8,'古龙','',0),(10,'织女','',0),(12,'海龙王','',0),(17,'鬼魂','',0);
-- the weaver girl (169), the little dragon girl (205), the sea general 杨过 (person 169, in the sea kingdom)
INSERT INTO gongzhu VALUES (169,'织女',0,1,'tiankong',1,'',0,0,0,0),(205,'小龙女',0,1,'hailongguo',1,'',0,0,0,0);
INSERT INTO person VALUES (169,'杨过',900,1500,1400,'hailongguo',900,1500,1400,2,7,40,30,0,0,6,2,100,0,0,0,0,0,0);
UPDATE person SET ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11 WHERE id=169;

-- ui2 and ui3 rows
-- a hidden princess for the dowager's quest (diqu 'yc'); 甄嬛 (76), whose being in the harem lets 冠希 meet the dowager;
-- a captured general (person status 5) and ten best daughters (wuli 999) for 招降
INSERT INTO gongzhu VALUES (151,'隐公主',0,2,'yc',1,'',0,0,0,0),
 (76,'甄嬛',0,4,'beijing',1,'',0,0,0,0);
INSERT INTO person VALUES (60,'耶律休哥',700,1300,1200,'menggu',700,1300,1200,5,7,20,20,0,0,6,4,100,0,1,0,0,0,0);
INSERT INTO children VALUES (10,'',0,16,9,999,0,0,0,0,0,0,0),(11,'',0,16,9,999,0,0,0,0,0,0,0),(12,'',0,16,9,999,0,0,0,0,0,0,0),
 (13,'',0,16,9,999,0,0,0,0,0,0,0),(14,'',0,16,9,999,0,0,0,0,0,0,0),(15,'',0,16,9,999,0,0,0,0,0,0,0),(16,'',0,16,9,999,0,0,0,0,0,0,0),
 (17,'',0,16,9,999,0,0,0,0,0,0,0),(18,'',0,16,9,999,0,0,0,0,0,0,0),(19,'',0,16,9,999,0,0,0,0,0,0,0);
UPDATE person SET ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11 WHERE id=60;
UPDATE children SET laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17 WHERE id>9;
-- army id = province id + 2: types=1 once the city's task of the turn is taken
INSERT INTO army WITH RECURSIVE c(x) AS (SELECT 3 UNION ALL SELECT x+1 FROM c WHERE x<40) SELECT x,0,0,0,'' FROM c;

-- ui5, consort and liandan rows
-- a daughter of marrying age, a recruited general without a post
INSERT INTO children VALUES (51,'长乐',0,16,0,0,0,0,0,0,0,0,0);
INSERT INTO person VALUES (166,'岳飞',700,1500,1300,'hangzhou',700,1500,1300,24796,7,10,10,0,0,11,2,120,0,0,0,0,0,0);
UPDATE children SET laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17 WHERE id=51;
UPDATE person SET ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11 WHERE id=166;

-- dice, army and emperor rows
-- the dice streak (status = 24796 + streak + 1112)
INSERT INTO wanghou VALUES (9,'连胜','',25908);
-- the gold bar (officers' loyalty); a consort with child; a grown daughter and son of 貂蝉 (202)
INSERT INTO shangdian VALUES (18,'保值金条',100000000,'all',0,0,9,0,0,0);
INSERT INTO gongzhu VALUES (261,'西施',3,2,'hangzhou',1,'',1,0,0,0);
INSERT INTO children VALUES (30,'小红',202,16,2,50,50,10,1,1,50,5,0),
 (31,'小明',202,16,3,500,600,10,1,5,300,5,0);
UPDATE children SET laoshi=(id*17+wuli*2+zhili*3+tili*4+person_id*7)*17 WHERE id>29;
-- a ghost general to be hired in hell (status 2) and a fallen general in the soul pool
INSERT INTO person VALUES (120,'钟馗',3000,3000,3000,'diyu',3000,3000,3000,2,120,30,30,0,0,5,6,100,0,0,0,0,0,0),
 (121,'张飞',500,1500,1500,'beijing',500,1500,1500,3,121,30,30,0,0,6,7,100,0,0,0,0,0,0);

-- hougong rows
-- three consort titles; concubines: 201 titled, 202 untitled, 203 titled and pregnant; 204 a ghost (status 6)
INSERT INTO feizi VALUES (1,'皇后',0,0),
 (2,'贵妃',0,0),
 (3,'淑妃',0,0);
INSERT INTO gongzhu VALUES (201,'西施',1,1,'beijing',1,'',0,0,1,60),
 (202,'貂蝉',1,2,'beijing',1,'',0,0,0,0),
 (203,'王昭君',2,3,'nanjing',1,'',20,0,2,10),
 (204,'杨玉环',6,4,'chengdu',1,'',0,0,0,0);

-- ui and crafting rows
-- 潘金莲 in hangzhou, not yet met: the Wu Da chain (ui.MainView.rescueBeauty)
INSERT INTO gongzhu VALUES (173,'潘金莲',0,173,'hangzhou',1,'',0,0,0,0);
-- each city's buildings (the governor's office reads them; 地方建设 makes a missing row the same way)
INSERT INTO jianshe SELECT id,en_name,5,5,5,5,5,5,0,0,0,0,0,0,5*27+24796 FROM province;

-- battle4 rows
-- heaven (天空城, tiankong): its suitors (huaiyin = the gift wanted, a shangdian id), 珠王圣母 (163) and 谢霆锋 (72),
-- a general to recruit; wanghou 10 (heaven taken when status = 3 * the check key)
-- and 17 (the ghost items traded in 珍宝阁)
INSERT OR IGNORE INTO gongzhu VALUES (163,'珠王圣母',0,163,'tiankong',1,'',7,0,0,0),
 (72,'谢霆锋',0,72,'hangzhou',1,'',7,1,0,0);
INSERT INTO gongzhu VALUES (401,'嫦娥',0,164,'tiankong',1,'',7,0,0,0);
INSERT INTO person VALUES (401,'二郎神',1500,1800,2000,'tiankong',1500,1800,2000,2,7,40,40,0,0,6,4,100,0,0,0,0,0,0);
INSERT OR IGNORE INTO wanghou VALUES (10,'织女','',0),
 (17,'鬼魂','',0);

-- ui4 rows
-- a son of the emperor who may replace the crown prince (the gold bar that rewards the prince is shangdian 18 above)
INSERT INTO person VALUES (501,'朱慈炯',500,500,800,'beijing',500,500,800,24796,2,10,10,0,0,5,1,120,0,0,0,0,0,0);

-- the start and the hall rows
-- an enemy general in Japan: the hall's random invasion (raltato_view.randomEvent) sends one of them
INSERT INTO person VALUES (62,'源义经',700,1300,1200,'riben',700,1300,1200,2,7,20,20,0,0,6,4,100,0,1,0,0,0,0);
-- the court's six ministries (xuanzhengdian.ImageGridView: officers 1-6 in post, status 3), in the order ExamMenuView shows them
INSERT INTO person VALUES (63,'夏原吉',1200,600,900,'beijing',1200,600,900,24796,1,10,10,0,0,5,1,120,0,0,0,0,0,0),
 (64,'宋濂',1200,600,900,'beijing',1200,600,900,24796,2,10,10,0,0,5,1,120,0,0,0,0,0,0),
 (65,'宋礼',1200,600,900,'beijing',1200,600,900,24796,3,10,10,0,0,5,1,120,0,0,0,0,0,0),
 (66,'沈万三',1200,600,900,'beijing',1200,600,900,24796,4,10,10,0,0,5,1,120,0,0,0,0,0,0),
 (67,'于谦',1200,600,900,'beijing',1200,600,900,24796,5,10,10,0,0,5,1,120,0,0,0,0,0,0),
 (68,'蹇义',1200,600,900,'beijing',1200,600,900,24796,6,10,10,0,0,5,1,120,0,0,0,0,0,0);
INSERT INTO officer VALUES (1,'户部尚书',63,3,63,0),(2,'礼部尚书',64,3,64,0),(3,'工部尚书',65,3,65,0),(4,'钱庄总管',66,3,66,0),(5,'兵部尚书',67,3,67,0),(6,'吏部尚书',68,3,68,0);
-- the hall (raltato_view.checkSaveValidity) refuses a save where a person's ck is not its checksum:
-- the persons added by the sections above get theirs
UPDATE person SET ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11;
