-- fahrlehrer24.sqlite: schema and SAMPLE seed of the question database that the app copies from
-- assets/fahrlehrer24.sqlite on first start (Data/FahrlehrerSQLITEHelper, version 12, onCreate empty).
-- Build: sqlite3 target/assets/fahrlehrer24.sqlite < src/main/sql/fahrlehrer24.sql
--
-- All content below is made-up sample data ("Beispielfrage: ..."), just enough for every screen and
-- every exam path of the code. It is not an official question catalogue.
--
-- Notes on the schema (see the DataSource classes):
--  * Column order matters wherever the code reads "SELECT *" by position: user_classes, fahrschule,
--    givenanswer_training, passed_exam, passed_exam_questions, notSendData.
--  * Columns the app ALTERs in at run time (sl_* in tx_questionary_questions, sl_name in
--    tx_questionary_topic, foreignlanguage in givenanswer_training and passed_exam_questions,
--    questionanswers in notSendData) are shipped at the end of their tables. Every one of those
--    ALTERs is guarded by a column check (UpdateDataManager.existsColumnInTable,
--    QuestionDataSource.columnExits), so it is skipped. Shipping them protects the foreign-language
--    updates (ForeignLanguage) that can run before StartActivity adds the columns.
--  * unloadMedia and analyse_percent are NOT shipped: the app creates them itself (IF NOT EXISTS;
--    createPercentTbl would add its 114 rows again to a shipped table).
--  * AUTOINCREMENT tables exist so that sqlite_sequence exists (the app compiles
--    "delete from sqlite_sequence ..." statements).
--  * Question uids 30001-30999 only; they stay clear of the uids touched on first start
--    (UpdateDataManager.UpdateSecond 25184-25205, the fix/hide methods) and no questions_nr here is
--    one of the numbers the fix methods patch. No mm pairs for the UpdateSecond uids are shipped.

BEGIN TRANSACTION;

-- Rebuilding over an existing file starts from scratch.
DROP TABLE IF EXISTS tx_questionary_topic;
DROP TABLE IF EXISTS tx_questionary_class;
DROP TABLE IF EXISTS tx_questionary_questions;
DROP TABLE IF EXISTS tx_questionary_questions_class_mm;
DROP TABLE IF EXISTS user_classes;
DROP TABLE IF EXISTS fahrschule;
DROP TABLE IF EXISTS givenanswer_training;
DROP TABLE IF EXISTS givenanswer_training_total;
DROP TABLE IF EXISTS givenanswer_exam;
DROP TABLE IF EXISTS givenanswer_exam_total;
DROP TABLE IF EXISTS passed_exam;
DROP TABLE IF EXISTS passed_exam_questions;
DROP TABLE IF EXISTS evaluationData;
DROP TABLE IF EXISTS notSendData;
DROP TABLE IF EXISTS unloadMedia;
DROP TABLE IF EXISTS analyse_percent;

-- ------------------------------------------------------------------ catalogue tables
CREATE TABLE tx_questionary_topic (
  uid INTEGER PRIMARY KEY,
  name VARCHAR DEFAULT '',
  hidden INTEGER DEFAULT 0,
  deleted INTEGER DEFAULT 0,
  sl_name VARCHAR DEFAULT ''
);

CREATE TABLE tx_questionary_class (
  uid INTEGER PRIMARY KEY,
  name VARCHAR DEFAULT '',
  title VARCHAR DEFAULT '',
  exclude_class VARCHAR DEFAULT '0',
  addon INTEGER DEFAULT 0,
  parent_class INTEGER DEFAULT 0,
  accept_failure_points INTEGER DEFAULT 10,
  exception_five_points_question INTEGER DEFAULT 1,
  deleted INTEGER DEFAULT 0,
  hidden INTEGER DEFAULT 0
);

-- The first 30 columns are the list of UpdateDataManager's REPLACE/INSERT OR REPLACE (same order);
-- uid is the PRIMARY KEY those statements rely on.
CREATE TABLE tx_questionary_questions (
  uid INTEGER PRIMARY KEY,
  tstamp INTEGER DEFAULT 0,
  crdate INTEGER DEFAULT 0,
  l10n_parent INTEGER DEFAULT 0,
  deleted INTEGER DEFAULT 0,
  hidden INTEGER DEFAULT 0,
  questions_nr VARCHAR DEFAULT '',
  question TEXT DEFAULT '',
  add_text TEXT DEFAULT '',
  answer1 TEXT DEFAULT '',
  answer1_correct INTEGER DEFAULT 0,
  answer2 TEXT DEFAULT '',
  answer2_correct INTEGER DEFAULT 0,
  answer3 TEXT DEFAULT '',
  answer3_correct INTEGER DEFAULT 0,
  picture VARCHAR DEFAULT '',
  failure_points INTEGER DEFAULT 0,
  class VARCHAR DEFAULT '',
  topic INTEGER DEFAULT 0,
  digit VARCHAR DEFAULT '',
  digit_unit VARCHAR DEFAULT '',
  digit2 VARCHAR DEFAULT '',
  digit_unit2 VARCHAR DEFAULT '',
  explication TEXT DEFAULT '',
  only_mofa INTEGER DEFAULT 0,
  sheet INTEGER DEFAULT 0,
  number_q INTEGER DEFAULT 0,
  video_start VARCHAR DEFAULT '',
  video_end VARCHAR DEFAULT '',
  video_check INTEGER DEFAULT 0,
  is_marker INTEGER DEFAULT 0,
  sl_question VARCHAR DEFAULT '',
  sl_add_text VARCHAR DEFAULT '',
  sl_answer1 VARCHAR DEFAULT '',
  sl_answer2 VARCHAR DEFAULT '',
  sl_answer3 VARCHAR DEFAULT '',
  sl_answer1_correct VARCHAR DEFAULT '',
  sl_answer2_correct VARCHAR DEFAULT '',
  sl_answer3_correct VARCHAR DEFAULT '',
  sl_digit VARCHAR DEFAULT '',
  sl_digit2 VARCHAR DEFAULT '',
  sl_digit_unit VARCHAR DEFAULT '',
  sl_digit_unit2 VARCHAR DEFAULT ''
);

-- No key: UpdateSecond inserts its pairs without deleting first (a UNIQUE key would make it crash).
-- No other column names: the join queries use uid/topic/hidden/... unqualified.
CREATE TABLE tx_questionary_questions_class_mm (
  uid_local INTEGER,
  uid_foreign INTEGER
);
CREATE INDEX tx_questionary_questions_class_mm_local ON tx_questionary_questions_class_mm (uid_local);
CREATE INDEX tx_questionary_questions_class_mm_foreign ON tx_questionary_questions_class_mm (uid_foreign);

-- ------------------------------------------------------------------ user/state tables (shipped empty)
-- SELECT * reads index 0 classID, 1 className. No key and no index on purpose: rows must come back in
-- insertion order (the server's class order) from both "SELECT *" and "SELECT classID".
CREATE TABLE user_classes (
  classID INTEGER,
  className VARCHAR
);

-- SELECT * reads indexes 1..6; exactly one leading column.
CREATE TABLE fahrschule (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  name VARCHAR,
  str VARCHAR,
  plz VARCHAR,
  ort VARCHAR,
  domain VARCHAR,
  tel VARCHAR
);

-- SELECT * reads 1 onr, 2-4 given_answer1-3, 5-6 given_manuel_answer1-2, 7 question_correct,
-- 9 topic_id, 10 type, 13 foreignlanguage. date must be numeric: it is compared with a double.
CREATE TABLE givenanswer_training (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  onr INTEGER,
  given_answer1 INTEGER,
  given_answer2 INTEGER,
  given_answer3 INTEGER,
  given_manuel_answer1 VARCHAR,
  given_manuel_answer2 VARCHAR,
  question_correct INTEGER,
  date INTEGER,
  topic_id INTEGER,
  type VARCHAR,
  topicpage_id INTEGER,
  errorpoints INTEGER,
  foreignlanguage INTEGER
);

CREATE TABLE givenanswer_training_total (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  topicpage_id INTEGER,
  topic_id INTEGER,
  pass INTEGER,
  errorpoints INTEGER,
  two_five_points INTEGER,
  class VARCHAR,
  datetime INTEGER
);

-- Only emptied by ClassDataSource.truncateUserTables.
CREATE TABLE givenanswer_exam (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  exam_id INTEGER,
  question_id INTEGER,
  given_answer1 INTEGER,
  given_answer2 INTEGER,
  given_answer3 INTEGER,
  given_manual_answer1 VARCHAR,
  given_manual_answer2 VARCHAR,
  is_correct INTEGER
);

CREATE TABLE givenanswer_exam_total (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  exam_id INTEGER,
  date INTEGER,
  pointsTotal INTEGER,
  errorPoints INTEGER,
  bestanden INTEGER
);

-- SELECT * reads 0 exam_id, 1 date, 2 pointsTotal, 3 errorPoints, 4 bestanden.
CREATE TABLE passed_exam (
  exam_id INTEGER PRIMARY KEY,
  date INTEGER,
  pointsTotal INTEGER,
  errorPoints INTEGER,
  bestanden INTEGER
);

-- SELECT * reads exactly these 12 columns in this order (no leading id).
CREATE TABLE passed_exam_questions (
  question_id INTEGER,
  exam_id INTEGER,
  given_answer1 INTEGER,
  given_answer2 INTEGER,
  given_answer3 INTEGER,
  given_manual_answer1 VARCHAR,
  given_manual_answer2 VARCHAR,
  is_correct INTEGER,
  points INTEGER,
  class_id VARCHAR,
  topicType VARCHAR,
  foreignlanguage INTEGER
);

-- Same definitions as QuestionDataSource.createEvaTbl (which runs later with IF NOT EXISTS);
-- notSendData plus the questionanswers column of fixQuesitontblNEW15.
CREATE TABLE evaluationData (tstamp VARCHAR, questions VARCHAR, userid INT, topicid INT, failurepoints INT, classes VARCHAR, falseanswer INT, checked_5 INT,total_counter INT, sheet INT, mobile INT, isRight INT );
CREATE TABLE notSendData (tstamp VARCHAR primary key, questions VARCHAR, userid INT, topicid INT, failurepoints INT, classes VARCHAR, falseanswer INT, checked_5 INT,total_counter INT, sheet INT , questionanswers VARCHAR);

-- ------------------------------------------------------------------ topics (names looked up exactly)
INSERT INTO tx_questionary_topic (uid, name, hidden, deleted, sl_name) VALUES
(1,'Gefahrenlehre',0,0,'Gefahrenlehre'),
(2,'Verhalten im Straßenverkehr',0,0,'Verhalten im Straßenverkehr'),
(3,'Vorfahrt, Vorrang',0,0,'Vorfahrt, Vorrang'),
(4,'Verkehrszeichen',0,0,'Verkehrszeichen'),
(5,'Umweltschutz',0,0,'Umweltschutz'),
(6,'Technik',0,0,'Technik'),
(7,'Eignung und Befähigung von Kraftfahrern',0,0,'Eignung und Befähigung von Kraftfahrern'),
(8,'Vorschriften über den Betrieb der Fahrzeuge',0,0,'Vorschriften über den Betrieb der Fahrzeuge');

-- ------------------------------------------------------------------ classes
-- exclude_class: comma list of uids greyed out when this class is selected ('0' = none).
-- Erw classes: addon 1, parent_class = the class whose Zusatzstoff they use. G (13) is the Grundstoff.
INSERT INTO tx_questionary_class (uid, name, title, exclude_class, addon, parent_class, accept_failure_points, exception_five_points_question, deleted, hidden) VALUES
(1,'A','Krafträder','2,23,24,25,26',0,0,10,1,0,0),
(2,'A1','Leichtkrafträder bis 125 cm³','1,23,24,25,26',0,0,10,1,0,0),
(3,'B','Pkw bis 3.500 kg','27',0,0,10,1,0,0),
(6,'L','Zugmaschinen bis 40 km/h','28',0,0,10,1,0,0),
(7,'T','Zugmaschinen bis 60 km/h','29',0,0,10,1,0,0),
(8,'C','Lkw über 3.500 kg','9',0,0,10,1,0,0),
(9,'C1','Lkw bis 7.500 kg','8',0,0,10,1,0,0),
(10,'CE','Lkw mit Anhänger','0',0,0,10,1,0,0),
(11,'D','Kraftomnibusse','12',0,0,10,1,0,0),
(12,'D1','Kleinbusse bis 16 Fahrgastplätze','11',0,0,10,1,0,0),
(13,'G','Grundstoff','0',0,0,10,0,0,0),
(14,'Mofa','Mofa bis 25 km/h','0',0,0,6,1,0,0),
(22,'AM','Kleinkrafträder bis 45 km/h','0',0,0,10,1,0,0),
(23,'A2','Krafträder bis 35 kW','1,2,24,25,26',0,0,10,1,0,0),
(24,'A Erw','Erweiterung auf Klasse A','1,2,23,25,26',1,1,10,1,0,0),
(25,'A1 Erw','Erweiterung auf Klasse A1','1,2,23,24,26',1,2,10,1,0,0),
(26,'A2 Erw','Erweiterung auf Klasse A2','1,2,23,24,25',1,23,10,1,0,0),
(27,'B Erw','Erweiterung auf Klasse B','3',1,3,10,1,0,0),
(28,'L Erw','Erweiterung auf Klasse L','6',1,6,10,1,0,0),
(29,'T Erw','Erweiterung auf Klasse T','7',1,7,10,1,0,0);

-- ------------------------------------------------------------------ questions
-- Columns not listed take their defaults (tstamp/crdate/l10n_parent/deleted/hidden/is_marker 0).
-- Grundstoff, Gefahrenlehre (class '13', topic sheets 1-2)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30001,'1.1.01-901',1,'13',3,1,1,0,0,'fileadmin/user_upload/bilder_l/1.1.01-901.jpg','','','Beispielfrage: Sie nähern sich dieser Kreuzung. Womit müssen Sie rechnen?','','Ein Radfahrer kann plötzlich von rechts kommen',1,'Gefahren sind hier ausgeschlossen',0,'Fußgänger können die Fahrbahn betreten',1,'','','','',''),
(30002,'1.1.01-902',1,'13',3,0,1,0,0,'fileadmin/user_upload/bilder_l/1.1.01-902.jpg','','','Beispielfrage: Vor Ihnen rollt ein Ball auf die Fahrbahn. Wie verhalten Sie sich?','','Bremsbereit sein und mit einem Kind rechnen',1,'Hupen und unverändert weiterfahren',0,'Die Geschwindigkeit verringern',1,'','','','',''),
(30003,'1.1.02-901',1,'13',4,1,1,0,0,'fileadmin/user_upload/bilder_l/1.1.02-901.jpg','','','Beispielfrage: Die Fahrbahn ist nass und mit Laub bedeckt. Was ist richtig?','','Der Bremsweg kann länger werden',1,'Ich fahre in Kurven besonders vorsichtig',1,'Laub hat keinen Einfluss auf die Haftung',0,'','','','',''),
(30004,'1.1.02-902',1,'13',4,0,2,0,0,'fileadmin/user_upload/bilder_l/1.1.02-902.jpg','','','Beispielfrage: Ein Bus hält mit Warnblinklicht an einer Haltestelle. Wie verhalten Sie sich?','','Nur mit Schrittgeschwindigkeit vorbeifahren',1,'Zügig vorbeifahren, bevor Fahrgäste aussteigen',0,'Auf aussteigende Fahrgäste achten',1,'','','','',''),
(30005,'1.1.03-901',1,'13',5,1,1,0,0,'fileadmin/user_upload/bilder_l/1.1.03-901.jpg','','','Beispielfrage: Sie fahren auf eine Nebelwand zu. Was tun Sie?','','Die Geschwindigkeit der Sichtweite anpassen',1,'Den Abstand zum Vorausfahrenden vergrößern',1,'Das Fernlicht einschalten',0,'','','','',''),
(30006,'1.1.03-902',1,'13',5,0,2,0,0,'fileadmin/user_upload/bilder_l/1.1.03-902.jpg','','','Beispielfrage: Am Straßenrand steht ein Reh. Wie verhalten Sie sich?','','Abblenden und bremsen',1,'Mit weiteren Tieren rechnen',1,'Schnell vorbeifahren, damit das Tier nicht erschrickt',0,'','','','',''),
(30007,'1.1.04-901',1,'13',3,1,1,0,0,'','','','Beispielfrage: Wodurch kann Müdigkeit am Steuer entstehen?','','Durch lange Fahrten ohne Pause',1,'Durch eintönige Strecken',1,'Durch regelmäßige Pausen',0,'','','','',''),
(30008,'1.1.04-902',1,'13',3,0,2,0,0,'','','','Beispielfrage: Was erhöht die Gefahr beim Fahren in der Dämmerung?','','Fußgänger in dunkler Kleidung werden spät erkannt',1,'Die Augen brauchen Zeit, sich anzupassen',1,'Die Sichtweite nimmt zu',0,'','','','',''),
(30009,'1.1.05-901',1,'13',4,1,1,0,0,'','','','Beispielfrage: Warum ist Ablenkung durch das Mobiltelefon gefährlich?','','Der Blick ist nicht auf der Straße',1,'Die Reaktion kommt später',1,'Ablenkung verkürzt den Bremsweg',0,'','','','',''),
(30010,'1.1.05-902',1,'13',4,0,2,0,0,'','','','Beispielfrage: Sie fahren hinter einem Radfahrer. Was müssen Sie beachten?','','Er kann einem Hindernis ausweichen',1,'Beim Überholen genügend Seitenabstand halten',1,'Dicht auffahren, um ihn schneller zu überholen',0,'','','','',''),
(30011,'1.1.06-901',1,'13',5,1,1,0,0,'','','','Beispielfrage: Am Fahrbahnrand spielen Kinder. Wie verhalten Sie sich?','','Die Geschwindigkeit verringern und bremsbereit sein',1,'Mit unerwartetem Verhalten rechnen',1,'Unverändert weiterfahren',0,'','','','',''),
(30012,'1.1.06-902',1,'13',5,0,2,0,0,'','','','Beispielfrage: Womit müssen Sie bei Glätte rechnen?','','Mit einem längeren Bremsweg',1,'Mit schlechterer Lenkfähigkeit',1,'Mit besserer Haftung der Reifen',0,'','','','',''),
(30013,'1.1.07-901',1,'13',4,0,2,0,0,'','','','Beispielfrage: Sie fahren 36 km/h. Wie viele Meter legen Sie in einer Sekunde zurück?','','',0,'',0,'',0,'10','m','','','Beispielerklärung: 36 km/h sind 10 Meter pro Sekunde.'),
(30014,'1.1.08-901',1,'13',4,0,2,0,1,'','1.1.08-901_anfang.jpg','1.1.08-901_ende.jpg','Beispielfrage (Video): Worauf müssen Sie in dieser Situation achten?','','Auf das Fahrzeug, das aus der Einfahrt kommt',1,'Auf den Gegenverkehr',1,'Nur auf das vorausfahrende Fahrzeug',0,'','','','',''),
(30015,'1.1.09-901',1,'13',4,1,2,0,0,'fileadmin/user_upload/bilder_l/1.1.09-901.jpg','','','Beispielfrage: Vor Ihnen verliert ein Traktor Erde auf der Fahrbahn. Womit müssen Sie rechnen?','','Mit einer rutschigen Fahrbahn',1,'Mit Steinschlag',1,'Mit besserer Haftung',0,'','','','',''),
(30016,'1.1.09-902',1,'13',4,0,2,0,0,'','','','Beispielfrage: Warum fahren Sie bei tief stehender Sonne besonders vorsichtig?','','Ich kann geblendet werden',1,'Andere sehen mich schlechter',1,'Die Fahrbahn wird griffiger',0,'','','','',''),
(30017,'1.1.10-901',1,'13',3,0,1,0,0,'fileadmin/user_upload/bilder_l/1.1.10-901.jpg','','','Beispielfrage: Sie nähern sich einer Schule. Was beachten Sie?','','Mit Kindern auf der Fahrbahn rechnen',1,'Bremsbereit fahren',1,'Schneller fahren, um den Bereich rasch zu verlassen',0,'','','','',''),
(30018,'1.1.10-902',1,'13',3,0,1,0,0,'','','','Beispielfrage: Was tun Sie, wenn auf der Autobahn ein Stau entsteht?','','Eine Rettungsgasse bilden',1,'Am Stauende das Warnblinklicht einschalten',1,'Auf dem Seitenstreifen vorbeifahren',0,'','','','',''),
(30019,'1.1.11-901',1,'13',5,0,2,0,0,'fileadmin/user_upload/bilder_l/1.1.11-901.jpg','','','Beispielfrage: Ein älterer Fußgänger überquert zögernd die Fahrbahn. Wie verhalten Sie sich?','','Anhalten und ihn gehen lassen',1,'Hupen, damit er sich beeilt',0,'Geduldig bleiben, auch wenn er umkehrt',1,'','','','',''),
(30020,'1.1.11-902',1,'13',5,0,2,0,0,'','','','Beispielfrage: Ihr Fahrzeug bleibt auf der Autobahn liegen. Was tun Sie?','','Das Warnblinklicht einschalten',1,'Das Warndreieck in ausreichendem Abstand aufstellen',1,'Im Fahrzeug auf der Fahrspur sitzen bleiben',0,'','','','','');

-- Grundstoff, Verhalten im Straßenverkehr
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30021,'1.2.01-901',2,'13',2,0,1,0,0,'fileadmin/user_upload/bilder_l/1.2.01-901.jpg','','','Beispielfrage: Sie wollen an dieser Stelle wenden. Was ist zu beachten?','','Andere dürfen nicht gefährdet werden',1,'Wenden ist hier immer erlaubt',0,'Ich beobachte den Verkehr in beiden Richtungen',1,'','','','',''),
(30022,'1.2.02-901',2,'13',3,1,1,0,0,'fileadmin/user_upload/bilder_l/1.2.02-901.jpg','','','Beispielfrage: Sie fahren in diesen Kreisverkehr ein. Was ist richtig?','','Beim Ausfahren setze ich den Blinker',1,'Beim Einfahren blinke ich links',0,'Ich achte auf Radfahrer im Kreisverkehr',1,'','','','',''),
(30023,'1.2.03-901',2,'13',4,1,1,0,0,'fileadmin/user_upload/bilder_l/1.2.03-901.jpg','','','Beispielfrage: Sie möchten hier parken. Was ist erlaubt?','','Rechts am Fahrbahnrand, wenn kein Verbot besteht',1,'Vor einer Grundstückseinfahrt',0,'Auf dem Gehweg ohne Erlaubnis',0,'','','','',''),
(30024,'1.2.04-901',2,'13',5,1,2,0,0,'fileadmin/user_upload/bilder_l/1.2.04-901.jpg','','','Beispielfrage: Am Bahnübergang blinkt rotes Licht. Wie verhalten Sie sich?','','Vor dem Andreaskreuz warten',1,'Schnell noch hinüberfahren',0,'Erst weiterfahren, wenn das Rotlicht erloschen ist',1,'','','','',''),
(30025,'1.2.05-901',2,'13',2,1,1,0,0,'','','','Beispielfrage: Wann dürfen Sie die Hupe benutzen?','','Um andere vor Gefahr zu warnen',1,'Um Bekannte zu grüßen',0,'Außerorts, um ein Überholen anzukündigen',1,'','','','',''),
(30026,'1.2.05-902',2,'13',2,0,2,0,0,'','','','Beispielfrage: Was gilt für das Abblendlicht am Tag?','','Bei Regen mit starker Sichtbehinderung ist es einzuschalten',1,'Es ist am Tag verboten',0,'Es darf auch bei guter Sicht eingeschaltet sein',1,'','','','',''),
(30027,'1.2.06-901',2,'13',3,1,1,0,0,'','','','Beispielfrage: Ein Fußgänger will an einem Fußgängerüberweg die Fahrbahn überqueren. Wie verhalten Sie sich?','','Ich ermögliche ihm das Überqueren',1,'Ich fahre langsam heran und halte notfalls an',1,'Ich fahre zügig vorbei',0,'','','','',''),
(30028,'1.2.06-902',2,'13',3,0,2,0,0,'','','','Beispielfrage: Worauf achten Sie beim Rückwärtsfahren?','','Niemand darf gefährdet werden',1,'Ich lasse mich notfalls einweisen',1,'Rückwärtsfahren ist auf der Autobahn erlaubt',0,'','','','',''),
(30029,'1.2.07-901',2,'13',4,1,1,0,0,'','','','Beispielfrage: Wie verhalten Sie sich, wenn Sie überholt werden?','Ich','erhöhe meine Geschwindigkeit nicht',1,'halte mich möglichst weit rechts',1,'beschleunige, um das Überholen zu verhindern',0,'','','','',''),
(30030,'1.2.07-902',2,'13',4,0,2,0,0,'','','','Beispielfrage: Was beachten Sie beim Einfahren auf die Autobahn?','','Der Verkehr auf der Autobahn hat Vorfahrt',1,'Ich nutze den Beschleunigungsstreifen',1,'Ich halte am Ende des Beschleunigungsstreifens immer an',0,'','','','',''),
(30031,'1.2.08-901',2,'13',5,0,1,0,0,'','','','Beispielfrage: Wann dürfen Sie nicht überholen?','','Bei unklarer Verkehrslage',1,'Wenn der Gegenverkehr behindert werden könnte',1,'Wenn die Strecke weit einsehbar und frei ist',0,'','','','',''),
(30032,'1.2.08-902',2,'13',5,0,2,0,0,'','','','Beispielfrage: Ein Einsatzfahrzeug mit Blaulicht und Einsatzhorn nähert sich. Was tun Sie?','','Sofort freie Bahn schaffen',1,'Weiterfahren wie bisher',0,'Notfalls an den Rand fahren und anhalten',1,'','','','',''),
(30033,'1.2.09-901',2,'13',3,1,2,1,0,'','','','Beispielfrage (Formel): Mit welcher Faustformel berechnen Sie den Reaktionsweg in Metern?','','(Geschwindigkeit in km/h : 10)<br />x 3',1,'(Geschwindigkeit in km/h : 10)<br />x (Geschwindigkeit in km/h : 10)',0,'Geschwindigkeit in km/h<br />x 2',0,'','','','','Beispielerklärung: Bei 50 km/h ergibt die Formel 15 Meter.'),
(30034,'1.2.10-901',2,'13',4,0,1,0,0,'','','','Beispielfrage: Welche Höchstgeschwindigkeiten gelten für Pkw ohne Verkehrszeichen innerorts und außerorts (nicht auf der Autobahn)?','','',0,'',0,'',0,'50','km/h innerorts','100','km/h außerorts',''),
(30035,'1.2.11-901',2,'13',3,1,2,0,1,'','1.2.11-901_anfang.jpg','1.2.11-901_ende.jpg','Beispielfrage (Video): Welche Gefahr erkennen Sie in dieser Situation?','','Ein Fußgänger tritt zwischen parkenden Autos hervor',1,'Ein Fahrzeug parkt aus',1,'Es besteht keine Gefahr',0,'','','','',''),
(30036,'1.2.12-901',2,'13',2,0,2,0,0,'fileadmin/user_upload/bilder_l/1.2.12-901.jpg','','','Beispielfrage: Sie wollen hier am Fahrbahnrand halten. Was ist zu beachten?','','Ich blinke rechts, bevor ich an den Rand fahre',1,'Ich halte in zweiter Reihe, wenn es schnell geht',0,'Ich achte auf den nachfolgenden Verkehr',1,'','','','',''),
(30037,'1.2.13-901',2,'13',3,0,2,0,0,'fileadmin/user_upload/bilder_l/1.2.13-901.jpg','','','Beispielfrage: Vor Ihnen ist eine Engstelle, ein Fahrzeug kommt entgegen. Was tun Sie?','','Ich verständige mich mit dem Gegenverkehr',1,'Ich fahre ohne Rücksicht durch',0,'Ich warte, wenn das Hindernis auf meiner Seite ist',1,'','','','',''),
(30038,'1.2.14-901',2,'13',5,1,1,0,0,'','','','Beispielfrage: Die Ampel zeigt Gelb. Wie verhalten Sie sich?','','Ich halte an, wenn das gefahrlos möglich ist',1,'Ich beschleunige, um noch durchzukommen',0,'Ich achte auf den nachfolgenden Verkehr',1,'','','','',''),
(30039,'1.2.14-902',2,'13',2,0,2,0,0,'','','','Beispielfrage: Wann müssen Sie den Blinker setzen?','','Beim Abbiegen',1,'Beim Anfahren vom Fahrbahnrand',1,'Beim Geradeausfahren über eine Kreuzung',0,'','','','','');

-- Grundstoff, Vorfahrt, Vorrang (all 5 points)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30041,'1.3.01-901',3,'13',5,1,1,0,0,'fileadmin/user_upload/bilder_l/1.3.01-901.jpg','','','Beispielfrage: Sie kommen an diese Kreuzung ohne Verkehrszeichen. Wer hat Vorfahrt?','','Das Fahrzeug von rechts',1,'Ich, weil ich geradeaus fahre',0,'Das Fahrzeug von links',0,'','','','',''),
(30042,'1.3.01-902',3,'13',5,1,1,0,0,'fileadmin/user_upload/bilder_l/1.3.01-902.jpg','','','Beispielfrage: Sie wollen links abbiegen, ein Fahrzeug kommt entgegen und fährt geradeaus. Was tun Sie?','','Ich lasse den Gegenverkehr durchfahren',1,'Ich biege vor dem Gegenverkehr ab',0,'Ich warte in der Kreuzungsmitte, wenn das möglich ist',1,'','','','',''),
(30043,'1.3.02-901',3,'13',5,0,2,0,0,'fileadmin/user_upload/bilder_l/1.3.02-901.jpg','','','Beispielfrage: Die Ampel an dieser Kreuzung ist ausgefallen. Was gilt jetzt?','','Die aufgestellten Vorfahrtzeichen',1,'Immer rechts vor links, auch wenn Schilder stehen',0,'Wer zuerst kommt, fährt zuerst',0,'','','','',''),
(30044,'1.3.03-901',3,'13',5,1,1,0,0,'','','','Beispielfrage: Ein Polizeibeamter steht mit ausgestreckten Armen seitlich zu Ihnen. Was bedeutet das?','','Halt vor der Kreuzung',1,'Freie Fahrt',0,'Seine Zeichen gehen Ampeln und Schildern vor',1,'','','','',''),
(30045,'1.3.03-902',3,'13',5,0,2,0,0,'','','','Beispielfrage: Sie verlassen einen verkehrsberuhigten Bereich. Wer hat Vorrang?','','Der Verkehr auf der Straße',1,'Ich, weil ich von rechts komme',0,'Fußgänger auf dem Gehweg',1,'','','','',''),
(30046,'1.3.04-901',3,'13',5,0,2,0,0,'fileadmin/user_upload/bilder_l/1.3.04-901.jpg','','','Beispielfrage: Sie fahren auf dieser Vorfahrtstraße geradeaus. Von rechts kommt ein Fahrzeug aus einer Nebenstraße. Was gilt?','','Ich habe Vorfahrt',1,'Das Fahrzeug von rechts hat Vorfahrt',0,'Ich achte trotzdem darauf, ob es wartet',1,'','','','',''),
(30047,'1.3.04-902',3,'13',5,0,1,0,0,'','','','Beispielfrage: Sie biegen rechts ab, neben Ihnen fährt ein Radfahrer geradeaus. Was gilt?','','Der Radfahrer hat Vorrang',1,'Ich darf zuerst abbiegen',0,'Ich schaue über die Schulter',1,'','','','','');

-- Grundstoff, Verkehrszeichen
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30051,'1.4.01-901',4,'13',2,1,1,0,0,'fileadmin/user_upload/bilder_l/1.4.01-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (runder roter Rand, Zahl 30)?','','Höchstens 30 km/h',1,'Mindestens 30 km/h',0,'Empfohlen sind 30 km/h',0,'','','','',''),
(30052,'1.4.02-901',4,'13',3,1,1,0,0,'fileadmin/user_upload/bilder_l/1.4.02-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (blaues rundes Schild, weißer Pfeil nach rechts)?','','Vorgeschriebene Fahrtrichtung rechts',1,'Rechts abbiegen verboten',0,'Nur eine Empfehlung',0,'','','','',''),
(30053,'1.4.02-902',4,'13',3,0,2,0,0,'fileadmin/user_upload/bilder_l/1.4.02-902.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (rotes Achteck, Aufschrift STOP)?','','Anhalten und Vorfahrt gewähren',1,'Nur Vorfahrt gewähren, Anhalten ist nicht nötig',0,'Halteverbot',0,'','','','',''),
(30054,'1.4.03-901',4,'13',4,1,1,0,0,'fileadmin/user_upload/bilder_l/1.4.03-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (Dreieck mit rotem Rand, Spitze nach unten)?','','Vorfahrt gewähren',1,'Vorfahrtstraße',0,'Der Querverkehr muss warten',0,'','','','',''),
(30055,'1.4.04-901',4,'13',2,0,1,0,0,'','','','Beispielfrage: Was gilt für ein Zusatzzeichen unter einem Verkehrszeichen?','','Es schränkt das Verkehrszeichen ein oder ergänzt es',1,'Es ist nur ein Hinweis ohne Bedeutung',0,'Es gilt auch allein',0,'','','','',''),
(30056,'1.4.04-902',4,'13',3,0,2,0,0,'','','','Beispielfrage: In einer Baustelle gibt es gelbe und weiße Markierungen. Was gilt?','','Die gelben Markierungen',1,'Die weißen Markierungen',0,'Keine der Markierungen',0,'','','','',''),
(30057,'1.4.05-901',4,'13',4,1,1,0,0,'','','','Beispielfrage: Was bedeutet eine durchgehende Linie in der Fahrbahnmitte?','','Sie darf nicht überfahren werden',1,'Sie darf zum Überholen überfahren werden',0,'Sie trennt die Fahrstreifen für den Gegenverkehr',1,'','','','',''),
(30058,'1.4.05-902',4,'13',5,1,2,0,0,'','','','Beispielfrage: Was bedeutet ein rundes rotes Schild mit weißem Querbalken?','','Ich darf nicht in die Straße einfahren',1,'Die Einfahrt ist nur für Anlieger erlaubt',0,'Es ist eine Einbahnstraße in meiner Richtung',0,'','','','',''),
(30059,'1.4.06-901',4,'13',2,0,2,0,0,'fileadmin/user_upload/bilder_l/1.4.06-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (blaues rundes Schild mit Fußgänger)?','','Sonderweg für Fußgänger',1,'Fußgängerüberweg mit Vorrang für Autos',0,'Spielstraße',0,'','','','',''),
(30060,'1.4.07-901',4,'13',4,0,2,0,0,'fileadmin/user_upload/bilder_l/1.4.07-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (gelbe Raute mit weißem Rand)?','','Vorfahrtstraße',1,'Vorfahrt gewähren',0,'Ende der Vorfahrtstraße',0,'','','','','');

-- Grundstoff, Umweltschutz, Technik, Eignung, Vorschriften
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30061,'1.5.01-901',5,'13',3,1,1,0,0,'','','','Beispielfrage: Wie fahren Sie umweltbewusst?','','Früh hochschalten',1,'Den Motor im Stand warmlaufen lassen',0,'Vorausschauend fahren',1,'','','','',''),
(30062,'1.5.01-902',5,'13',3,0,1,0,0,'','','','Beispielfrage: Was erhöht den Kraftstoffverbrauch?','','Ein unnötiger Dachgepäckträger',1,'Zu niedriger Reifendruck',1,'Gleichmäßiges Fahren',0,'','','','',''),
(30063,'1.5.02-901',5,'13',2,0,2,0,0,'','','','Beispielfrage: Wie entsorgen Sie Altöl richtig?','','Bei einer Annahmestelle abgeben',1,'In den Hausmüll geben',0,'In den Gully schütten',0,'','','','',''),
(30064,'1.5.02-902',5,'13',4,0,2,0,0,'','','','Beispielfrage: Was sollten Sie an einer geschlossenen Bahnschranke tun?','Ich sollte','den Motor abstellen',1,'den Motor laufen lassen',0,'Gas geben, damit der Motor warm bleibt',0,'','','','',''),
(30065,'1.5.03-901',5,'13',3,0,2,0,0,'','','','Beispielfrage: Was gilt in einer Umweltzone?','','Nur Fahrzeuge mit passender Plakette dürfen hineinfahren',1,'Es gilt immer Tempo 10',0,'Jedes Fahrzeug darf ohne Einschränkung fahren',0,'','','','',''),
(30071,'1.7.01-901',6,'13',3,1,1,0,0,'','','','Beispielfrage: Wann müssen Sie die Bremsen prüfen lassen?','','Wenn die Bremswirkung nachlässt',1,'Wenn das Fahrzeug beim Bremsen zur Seite zieht',1,'Nie, Bremsen sind wartungsfrei',0,'','','','',''),
(30072,'1.7.01-902',6,'13',4,1,1,0,0,'','','','Beispielfrage: Was prüfen Sie vor einer längeren Fahrt?','','Den Reifendruck',1,'Die Beleuchtung',1,'Den Radiosender',0,'','','','',''),
(30073,'1.7.02-901',6,'13',3,0,2,0,0,'','','','Beispielfrage: Wie tief muss das Reifenprofil eines Pkw mindestens sein?','','',0,'',0,'',0,'1,6','mm','','',''),
(30074,'1.7.02-902',6,'13',2,0,2,0,0,'','','','Beispielfrage: Was kann ein falsch eingestellter Scheinwerfer bewirken?','','Blendung des Gegenverkehrs',1,'Schlechtere Ausleuchtung der Fahrbahn',1,'Geringeren Verbrauch',0,'','','','',''),
(30075,'1.7.03-901',6,'13',4,0,2,0,0,'','','','Beispielfrage: Während der Fahrt leuchtet die Öldruck-Kontrollleuchte. Was bedeutet das?','','Der Öldruck ist zu gering',1,'Den Motor möglichst bald abstellen',1,'Alles ist in Ordnung',0,'','','','',''),
(30081,'1.8.02-901',7,'13',3,1,1,0,0,'','','','Beispielfrage: Welche Wirkung kann Alkohol haben?','','Die Reaktion kommt später',1,'Die Risikobereitschaft steigt',1,'Das Sehen wird besser',0,'','','','',''),
(30082,'1.8.02-902',7,'13',4,0,1,0,0,'','','','Beispielfrage: Ab welchem Blutalkoholwert handelt ein Fahrer über 21 Jahre außerhalb der Probezeit mindestens ordnungswidrig?','','',0,'',0,'',0,'0,5','Promille','','',''),
(30083,'1.8.03-901',7,'13',3,0,2,0,0,'','','','Beispielfrage: Sie nehmen ein Medikament ein. Was beachten Sie?','','Ich lese im Beipackzettel die Hinweise zur Fahrtüchtigkeit',1,'Medikamente haben nie Einfluss auf das Fahren',0,'Im Zweifel frage ich in der Arztpraxis oder Apotheke nach',1,'','','','',''),
(30084,'1.8.03-902',7,'13',2,0,2,0,0,'','','','Beispielfrage: Wie lange kann Restalkohol nach einer Feier wirken?','','Oft bis zum nächsten Morgen',1,'Nur wenige Minuten',0,'Kaffee baut ihn sofort ab',0,'','','','',''),
(30091,'1.6.01-901',8,'13',3,1,1,0,0,'','','','Beispielfrage: Welche Papiere müssen Sie beim Fahren mitführen?','','Den Führerschein',1,'Die Zulassungsbescheinigung Teil I',1,'Den Kaufvertrag des Fahrzeugs',0,'','','','',''),
(30092,'1.6.01-902',8,'13',2,0,1,0,0,'','','','Beispielfrage: Wer ist für eine sichere Ladung verantwortlich?','','Der Fahrzeugführer',1,'Auch der Halter kann verantwortlich sein',1,'Nur der Beifahrer',0,'','','','',''),
(30093,'1.6.02-901',8,'13',4,0,2,0,0,'','','','Beispielfrage: Wann muss ein Pkw zur Hauptuntersuchung?','','Zu dem Termin, den die Plakette angibt',1,'Nur nach einem Unfall',0,'Nie',0,'','','','',''),
(30094,'1.6.02-902',8,'13',3,0,2,0,0,'','','','Beispielfrage: Was müssen Sie nach einem Unfall mit Sachschaden tun?','','Anhalten und die Unfallstelle sichern',1,'Feststellungen zu meiner Person ermöglichen',1,'Sofort weiterfahren',0,'','','','','');

-- Zusatzstoff B (3)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30101,'2.1.01-901',1,'3',4,0,0,0,0,'','','','Beispielfrage: Sie fahren einen Pkw mit Dachlast. Was ändert sich?','','Das Fahrzeug reagiert empfindlicher auf Seitenwind',1,'Der Schwerpunkt liegt höher',1,'Der Bremsweg wird kürzer',0,'','','','',''),
(30102,'2.2.01-901',2,'3',4,0,0,1,0,'','','','Beispielfrage (Formel): Mit welcher Faustformel berechnen Sie den Bremsweg bei einer normalen Bremsung in Metern?','','(Geschwindigkeit in km/h : 10)<br />x (Geschwindigkeit in km/h : 10)',1,'(Geschwindigkeit in km/h : 10)<br />x 3',0,'Geschwindigkeit in km/h<br />: 2',0,'','','','',''),
(30103,'2.3.01-901',3,'3',4,0,0,0,0,'fileadmin/user_upload/bilder_l/2.3.01-901.jpg','','','Beispielfrage: Sie ziehen mit dem Pkw einen Anhänger und wollen hier links abbiegen. Was beachten Sie?','','Das Gespann braucht mehr Platz',1,'Der Querverkehr von rechts hat Vorfahrt',1,'Mit Anhänger habe ich immer Vorrang',0,'','','','',''),
(30104,'2.4.01-901',4,'3',3,0,0,0,0,'','','','Beispielfrage: Was bedeutet ein blaues Schild mit einem weißen „P“?','','Parkplatz',1,'Parkverbot',0,'Polizei',0,'','','','',''),
(30105,'2.5.01-901',5,'3,1,2,23,22',3,0,0,0,0,'','','','Beispielfrage: Wie vermeiden Sie unnötigen Lärm?','','Nicht unnötig hochtourig fahren',1,'Türen leise schließen',1,'Den Motor im Stand aufheulen lassen',0,'','','','',''),
(30106,'2.7.01-901',6,'3',3,0,0,0,0,'','','','Beispielfrage: Wie viele Warndreiecke müssen in einem Pkw mindestens mitgeführt werden?','','',0,'',0,'',0,'1','Stück','','',''),
(30107,'2.8.01-901',7,'3,1,2,23',2,0,0,0,0,'','','','Beispielfrage: Wie viele Jahre dauert die Probezeit für Fahranfänger regulär?','','',0,'',0,'',0,'2','Jahre','','',''),
(30108,'2.6.01-901',8,'3',2,0,0,0,0,'','','','Beispielfrage: Wie viele Personen dürfen Sie im Pkw mitnehmen?','','So viele, wie Sitzplätze mit Gurt vorhanden sind',1,'Beliebig viele',0,'Kinder auch ohne geeignete Rückhalteeinrichtung',0,'','','','',''),
(30109,'2.1.02-901',1,'3',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie, bevor Sie am Fahrbahnrand die Fahrertür öffnen?','','Auf Radfahrer von hinten',1,'Ich schaue in den Außenspiegel und über die Schulter',1,'Ich öffne die Tür zügig ganz',0,'','','','',''),
(30161,'2.1.07-901',1,'3',4,0,0,0,0,'','','','Beispielfrage: Ihr Pkw ist voll besetzt. Was ändert sich?','','Der Bremsweg kann länger werden',1,'Der Reifendruck muss gegebenenfalls angepasst werden',1,'Das Fahrzeug wird wendiger',0,'','','','',''),
(30162,'2.2.09-901',2,'3',4,0,0,0,0,'fileadmin/user_upload/bilder_l/2.2.09-901.jpg','','','Beispielfrage: Sie wollen rückwärts in diese Parklücke einparken. Was beachten Sie?','','Den nachfolgenden Verkehr',1,'Fußgänger hinter dem Fahrzeug',1,'Nichts, beim Einparken habe ich Vorrang',0,'','','','',''),
(30163,'2.8.06-901',7,'3',2,0,0,0,0,'','','','Beispielfrage: Was kann nach einem schweren Verstoß in der Probezeit folgen?','','Ein Aufbauseminar kann angeordnet werden',1,'Die Probezeit kann sich verlängern',1,'Es hat keine Folgen',0,'','','','','');

-- Zusatzstoff A (1), A1 (2), A2 (23), AM (22)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30111,'2.1.03-901',1,'1,2,23,22',4,0,0,0,0,'','','','Beispielfrage: Sie fahren mit dem Motorrad bei Regen durch eine Kurve. Was ist richtig?','','Ich vermeide starkes Bremsen in Schräglage',1,'Fahrbahnmarkierungen können rutschig sein',1,'Ich lege mich besonders tief in die Kurve',0,'','','','',''),
(30112,'2.7.02-901',6,'1,2,23',3,0,0,0,0,'','','','Beispielfrage: Was prüfen Sie an der Antriebskette eines Motorrads regelmäßig?','','Die Spannung',1,'Die Schmierung',1,'Die Farbe',0,'','','','',''),
(30113,'2.2.02-901',2,'1,2,23,22',2,0,0,0,0,'','','','Beispielfrage: Wie fahren Sie mit mehreren Motorrädern in einer Gruppe?','','Versetzt fahren',1,'Genügend Abstand halten',1,'Dicht nebeneinander in einer Reihe',0,'','','','',''),
(30114,'2.2.03-901',2,'22',3,0,0,0,0,'','','','Beispielfrage: Welche bauartbedingte Höchstgeschwindigkeit hat ein Kleinkraftrad der Klasse AM höchstens?','','',0,'',0,'',0,'45','km/h','','',''),
(30115,'2.4.02-901',4,'1,2,23',4,0,0,0,0,'fileadmin/user_upload/bilder_l/2.4.02-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (roter Ring mit Motorrad-Sinnbild)?','','Verbot für Krafträder',1,'Parkplatz für Motorräder',0,'Nur für Krafträder erlaubt',0,'','','','',''),
(30116,'2.8.02-901',7,'1,2,23,22',2,0,0,0,0,'','','','Beispielfrage: Welche Schutzkleidung ist beim Motorradfahren sinnvoll?','','Ein Schutzhelm',1,'Stiefel und Handschuhe',1,'Sandalen',0,'','','','',''),
(30117,'2.6.02-901',8,'1,2,23,22',3,0,0,0,0,'','','','Beispielfrage: Wen dürfen Sie auf einem Kraftrad mitnehmen?','','Eine Person auf einem geeigneten Sitz',1,'Nur wenn Fußrasten für sie vorhanden sind',1,'Zwei Kinder auf dem Tank',0,'','','','',''),
(30118,'2.3.04-901',3,'1,2,23',4,0,0,0,0,'','','','Beispielfrage: Warum wird ein Motorrad an Kreuzungen leicht übersehen?','','Wegen der schmalen Silhouette',1,'Weil seine Geschwindigkeit unterschätzt wird',1,'Weil Motorräder immer Vorfahrt haben',0,'','','','','');

-- Zusatzstoff L (6), T (7)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30121,'2.2.04-901',2,'6,7',4,0,0,0,0,'','','','Beispielfrage: Sie fahren mit Zugmaschine und Anhänger auf einer Landstraße. Was beachten Sie?','','Ich lasse Schnellere bei Gelegenheit überholen',1,'Ich entferne Erde von den Reifen, bevor ich vom Feld auf die Straße fahre',1,'Die Beleuchtung ist am Tag verboten',0,'','','','',''),
(30122,'2.7.03-901',6,'6,7',3,0,0,0,0,'','','','Beispielfrage: Was beachten Sie bei Anbaugeräten an einer Zugmaschine?','','Sie dürfen die Beleuchtung nicht verdecken',1,'Überstehende Teile sind zu kennzeichnen',1,'Sie müssen nicht gesichert werden',0,'','','','',''),
(30123,'2.6.03-901',8,'6,7',2,0,0,0,0,'','','','Beispielfrage: Dürfen Personen auf einem land- oder forstwirtschaftlichen Anhänger mitfahren?','','Nur auf geeigneten Sitzplätzen und unter bestimmten Bedingungen',1,'Ja, immer und beliebig viele',0,'Ja, auch stehend bei jeder Geschwindigkeit',0,'','','','',''),
(30124,'2.5.02-901',5,'7',3,0,0,0,0,'','','','Beispielfrage: Welche bauartbedingte Höchstgeschwindigkeit darf eine Zugmaschine der Klasse T höchstens haben?','','',0,'',0,'',0,'60','km/h','','',''),
(30125,'2.8.07-901',7,'6,7',2,0,0,0,0,'','','','Beispielfrage: Wie alt müssen Sie für die Klasse L mindestens sein?','','',0,'',0,'',0,'16','Jahre','','','');

-- Zusatzstoff C (8), C1 (9), CE (10)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30131,'2.6.04-901',8,'8,9,10',4,0,0,0,0,'','','','Beispielfrage: Nach wie vielen Stunden Lenkzeit ist spätestens eine Fahrtunterbrechung einzulegen?','','',0,'',0,'',0,'4,5','Stunden','','',''),
(30132,'2.7.04-901',6,'8,9,10',4,0,0,0,0,'','','','Beispielfrage: Was zeigt ein sinkender Vorratsdruck der Druckluftbremse an?','','Eine mögliche Undichtigkeit',1,'Die Bremswirkung kann nachlassen',1,'Die Anlage arbeitet besonders gut',0,'','','','',''),
(30133,'2.7.05-901',6,'8,9,10',3,0,0,0,0,'','','','Beispielfrage: Wie sichern Sie Ladung auf einem Lkw?','','Formschlüssig oder kraftschlüssig',1,'Mit geeigneten Zurrmitteln',1,'Gar nicht, das Gewicht hält sie',0,'','','','',''),
(30134,'2.2.05-901',2,'8,9,10',3,0,0,0,0,'fileadmin/user_upload/bilder_l/2.2.05-901.jpg','','','Beispielfrage: Sie wollen mit dem Lkw rechts abbiegen. Wo gibt es einen toten Winkel?','','Rechts neben dem Fahrerhaus',1,'Direkt vor dem Fahrerhaus',1,'Es gibt keinen toten Winkel',0,'','','','',''),
(30135,'2.1.04-901',1,'8,9,10',2,0,0,0,0,'','','','Beispielfrage: Warum ist der Bremsweg eines beladenen Lkw länger?','','Wegen der größeren Masse',1,'Weil die Reifen breiter sind',0,'Weil der Motor stärker ist',0,'','','','',''),
(30136,'2.3.02-901',3,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Ankuppeln eines Anhängers?','','Die Kupplung ist richtig eingerastet',1,'Die Bremsleitungen sind angeschlossen',1,'Die Feststellbremse des Anhängers bleibt dabei gelöst',0,'','','','',''),
(30137,'2.8.03-901',7,'8,10',3,0,0,0,0,'','','','Beispielfrage: Was gilt für Berufskraftfahrer?','','Sie müssen sich regelmäßig weiterbilden',1,'Sie müssen die Lenk- und Ruhezeiten einhalten',1,'Sie dürfen bei Zeitdruck ohne Pause fahren',0,'','','','',''),
(30138,'2.5.03-901',5,'8,9,10,11,12',2,0,0,0,0,'','','','Beispielfrage: Wie verringern Sie den Verbrauch eines schweren Fahrzeugs?','','Vorausschauend fahren und rollen lassen',1,'Unnötige Leerfahrten vermeiden',1,'Ständig in einem niedrigen Gang fahren',0,'','','','',''),
(30139,'2.4.03-901',4,'8,9,10',2,0,0,0,0,'fileadmin/user_upload/bilder_l/2.4.03-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (roter Ring mit Lkw-Sinnbild)?','','Verbot für Kraftfahrzeuge über 3,5 t',1,'Parkplatz für Lkw',0,'Nur Lkw dürfen hier fahren',0,'','','','',''),
(30164,'2.7.08-901',6,'10',3,0,0,0,0,'','','','Beispielfrage: Warum kann ein Anhänger beim Bremsen ausbrechen?','','Wegen ungleichmäßiger Beladung',1,'Wegen falsch eingestellter Bremsen',1,'Weil er leichter als das Zugfahrzeug ist, kann das nie passieren',0,'','','','',''),
(30140,'2.2.10-901',2,'10',2,0,0,0,0,'','','','Beispielfrage: Was prüfen Sie an einem Anhänger vor der Abfahrt?','','Die Beleuchtung des Anhängers',1,'Den Sitz der Kupplung',1,'Nichts, das ist Aufgabe der Werkstatt',0,'','','','','');

-- Zusatzstoff D (11), D1 (12)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30141,'2.6.05-901',8,'11,12',4,0,0,0,0,'','','','Beispielfrage: Was prüfen Sie vor Fahrtantritt mit einem Kraftomnibus?','','Die Notausstiege',1,'Feuerlöscher und Verbandkasten',1,'Den Inhalt des Fahrgastgepäcks',0,'','','','',''),
(30142,'2.2.06-901',2,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie fahren Sie mit stehenden Fahrgästen an?','','Sanft anfahren',1,'Erst losfahren, wenn die Fahrgäste Halt gefunden haben',1,'Zügig beschleunigen',0,'','','','',''),
(30143,'2.2.07-901',2,'11,12',2,0,0,0,0,'','','','Beispielfrage: Wann dürfen Sie mit dem Bus von der Haltestelle abfahren?','','Wenn die Türen geschlossen sind',1,'Während noch Fahrgäste einsteigen',0,'Bei geöffneter Tür',0,'','','','',''),
(30144,'2.1.05-901',1,'11',4,0,0,0,0,'','','','Beispielfrage: Warum ist die Kurvenfahrt mit einem Gelenkbus anspruchsvoll?','','Das Heck schwenkt aus',1,'Der Platzbedarf ist größer',1,'Gelenkbusse haben keinen Überhang',0,'','','','',''),
(30145,'2.8.04-901',7,'12',3,0,0,0,0,'','','','Beispielfrage: Wie viele Fahrgastplätze (ohne Fahrersitz) darf ein Kleinbus der Klasse D1 höchstens haben?','','',0,'',0,'',0,'16','Plätze','','',''),
(30146,'2.3.03-901',3,'11,12',3,0,0,0,0,'','','','Beispielfrage: Sie wollen mit dem Linienbus innerorts von einer Haltestelle abfahren. Was ist richtig?','','Ich setze rechtzeitig den Blinker',1,'Ich habe immer Vorrang, auch ohne zu blinken',0,'Ich gefährde den nachfolgenden Verkehr nicht',1,'','','','',''),
(30147,'2.7.06-901',6,'11,12',2,0,0,0,0,'','','','Beispielfrage: Was gilt für Türen mit Einklemmschutz?','','Die Funktion regelmäßig prüfen',1,'Den Schutz bei Verspätung abschalten',0,'Türen nur im Stillstand öffnen',1,'','','','','');

-- Zusatzstoff Mofa (14)
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30151,'2.2.08-901',2,'14',5,0,0,0,0,'','','','Beispielfrage: Sie fahren mit dem Mofa rechts an wartenden Autos vorbei. Was ist gefährlich?','','Türen können plötzlich geöffnet werden',1,'Fahrzeuge können abbiegen, ohne mich zu sehen',1,'Nichts, ich bin schmal genug',0,'','','','',''),
(30152,'2.7.07-901',6,'14',4,0,0,0,0,'','','','Beispielfrage: Welche Änderungen an einem Mofa sind verboten?','','Die Höchstgeschwindigkeit erhöhen',1,'Einen lauteren Auspuff ohne Zulassung anbauen',1,'Die Reifen nach Vorschrift wechseln',0,'','','','',''),
(30153,'2.6.06-901',8,'14',3,0,0,0,0,'','','','Beispielfrage: Welche bauartbedingte Höchstgeschwindigkeit hat ein Mofa höchstens?','','',0,'',0,'',0,'25','km/h','','',''),
(30154,'2.5.04-901',5,'14',2,0,0,0,0,'','','','Beispielfrage: Wie schonen Sie mit dem Mofa die Umwelt?','','Den Motor nicht unnötig laufen lassen',1,'Im Stand nicht mit Vollgas aufheulen lassen',1,'Den Schalldämpfer entfernen',0,'','','','',''),
(30155,'2.8.05-901',7,'14',2,0,0,0,0,'','','','Beispielfrage: Was brauchen Sie zum Mofafahren?','','Einen geeigneten Schutzhelm',1,'Eine Prüfbescheinigung, wenn ich keine Fahrerlaubnis habe',1,'Eine Fahrerlaubnis der Klasse A',0,'','','','',''),
(30156,'2.1.06-901',1,'14',5,0,0,0,0,'fileadmin/user_upload/bilder_l/2.1.06-901.jpg','','','Beispielfrage: Sie fahren mit dem Mofa auf diese Baustelle zu. Wie verhalten Sie sich?','','Die Geschwindigkeit verringern',1,'Auf Baustellenfahrzeuge achten',1,'Zwischen den Baken hindurchfahren',0,'','','','','');

-- Exam-only additions so that every variant of generateExam finds its questions (B: a 4th Gefahrenlehre picture
-- question with 4 points; Mofa: Verkehrszeichen 2 and 3 points, Technik 3, Gefahrenlehre picture 3, Zusatz 3 and 2).
-- The basic ones have sheet 0 and no mm pair: the exam reaches them through the class column only, so the topic
-- sheets and Extras lists stay as they are.
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30165,'1.1.14-901',1,'13',4,0,0,0,0,'fileadmin/user_upload/bilder_l/1.1.14-901.jpg','','','Beispielfrage: Vor Ihnen rollt ein Ball auf die Fahrbahn. Womit müssen Sie rechnen?','','Ein Kind läuft hinterher',1,'Ich muss bremsbereit sein',1,'Es besteht keine Gefahr',0,'','','','',''),
(30166,'1.1.14-902',1,'13',3,1,0,0,0,'fileadmin/user_upload/bilder_l/1.1.14-902.jpg','','','Beispielfrage: Die Straße ist nass und mit Laub bedeckt. Wie verhalten Sie sich?','','Langsamer fahren',1,'Vorsichtig bremsen',1,'Kräftig in die Kurve hineinbeschleunigen',0,'','','','',''),
(30167,'1.4.08-901',4,'13',2,1,0,0,0,'fileadmin/user_upload/bilder_l/1.4.08-901.jpg','','','Beispielfrage: Was bedeutet dieses Verkehrszeichen (blaues Rund mit weißem Fahrrad)?','','Radweg, andere Fahrzeuge dürfen ihn nicht benutzen',1,'Hier dürfen Mofas immer fahren',0,'Empfehlung für Radfahrer',0,'','','','',''),
(30168,'1.4.08-902',4,'13',3,1,0,0,0,'','','','Beispielfrage: Ein Zusatzzeichen zeigt ein Mofa mit dem Wort frei. Was gilt?','','Mofas dürfen hier fahren',1,'Mofas müssen hier fahren',0,'Nur Fahrräder dürfen hier fahren',0,'','','','',''),
(30169,'1.7.04-901',6,'13',3,1,0,0,0,'','','','Beispielfrage: Was prüfen Sie vor jeder Fahrt mit dem Mofa?','','Die Bremsen',1,'Die Beleuchtung',1,'Den Kilometerstand',0,'','','','',''),
(30170,'2.6.09-901',8,'14',3,0,0,0,0,'','','','Beispielfrage: Wer darf auf einem Mofa mitfahren?','','Niemand, ein Mofa hat nur einen Sitzplatz',1,'Ein Kind unter sieben Jahren',0,'Ein Erwachsener mit Helm',0,'','','','',''),
(30171,'2.5.06-901',5,'14',2,0,0,0,0,'','','','Beispielfrage: Wie entsorgen Sie altes Motoröl vom Mofa?','','Bei einer Annahmestelle abgeben',1,'In den Ausguss gießen',0,'Im Restmüll entsorgen',0,'','','','','');

-- Zusatzstoff pools for generateExam (sheet 0, linked through the mm table, text questions only). Each pool holds at
-- least the most questions of each point value that a variant asks for (generateZusatzForClass 4P 6, 3P 3, 2P 3; C 12/15/4;
-- C1 and CE 10/14/4; D 16/21/7; D1 10/16/3; Mofa 5P 1, 4P 2, 3P 3, 2P 3), counting only questions no class of the same list
-- can take first (a list's later classes skip the uids drawn before). Mutually excluded classes share rows
-- (A/A1/A2, C/C1, D/D1); L and T, and CE with C/C1, can be chosen together, so they get their own.
INSERT INTO tx_questionary_questions (uid,questions_nr,topic,class,failure_points,only_mofa,sheet,number_q,video_check,picture,video_start,video_end,question,add_text,answer1,answer1_correct,answer2,answer2_correct,answer3,answer3_correct,digit,digit_unit,digit2,digit_unit2,explication) VALUES
(30172,'2.1.20-911',1,'1,2,23',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Bremsen mit dem Motorrad auf nasser Fahrbahn?','','Ich bremse nur mit der Vorderradbremse voll',0,'Ich bremse gefühlvoll mit beiden Bremsen',1,'Ich rechne mit einem längeren Bremsweg',1,'','','','',''),
(30173,'2.7.20-911',6,'1,2,23',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Kontrolle der Motorradreifen?','','Ich prüfe den Luftdruck regelmäßig',1,'Ich prüfe die Reifen nur einmal im Jahr',0,'Ich achte auf die Profiltiefe',1,'','','','',''),
(30174,'2.2.20-911',2,'1,2,23',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Fahren mit Sozius auf dem Motorrad?','','Ich passe den Reifendruck an die Beladung an',1,'Ich rechne mit einem längeren Bremsweg',1,'Ich fahre genauso wie ohne Sozius',0,'','','','',''),
(30175,'2.1.21-911',1,'1,2,23',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Bremsen mit dem Motorrad auf nasser Fahrbahn?','','Ich bremse nur mit der Vorderradbremse voll',0,'Ich bremse gefühlvoll mit beiden Bremsen',1,'Ich rechne mit einem längeren Bremsweg',1,'','','','',''),
(30176,'2.7.21-911',6,'1,2,23',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Kontrolle der Motorradreifen?','','Ich prüfe den Luftdruck regelmäßig',1,'Ich prüfe die Reifen nur einmal im Jahr',0,'Ich achte auf die Profiltiefe',1,'','','','',''),
(30177,'2.2.21-911',2,'1,2,23',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Fahren mit Sozius auf dem Motorrad?','','Ich passe den Reifendruck an die Beladung an',1,'Ich rechne mit einem längeren Bremsweg',1,'Ich fahre genauso wie ohne Sozius',0,'','','','',''),
(30178,'2.1.22-911',1,'1,2,23',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Bremsen mit dem Motorrad auf nasser Fahrbahn richtig?','','Ich bremse nur mit der Vorderradbremse voll',0,'Ich bremse gefühlvoll mit beiden Bremsen',1,'Ich rechne mit einem längeren Bremsweg',1,'','','','',''),
(30179,'2.7.22-911',6,'1,2,23',2,0,0,0,0,'','','','Beispielfrage: Was ist bei der Kontrolle der Motorradreifen richtig?','','Ich prüfe den Luftdruck regelmäßig',1,'Ich prüfe die Reifen nur einmal im Jahr',0,'Ich achte auf die Profiltiefe',1,'','','','',''),
(30180,'2.2.22-911',2,'1,2,23',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Fahren mit Sozius auf dem Motorrad richtig?','','Ich passe den Reifendruck an die Beladung an',1,'Ich rechne mit einem längeren Bremsweg',1,'Ich fahre genauso wie ohne Sozius',0,'','','','',''),
(30181,'2.2.23-912',2,'22',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit dem Kleinkraftrad im Stadtverkehr?','','Ich fahre zwischen den Fahrstreifen nach vorn',0,'Ich halte Abstand zu parkenden Autos',1,'Ich rechne damit, übersehen zu werden',1,'','','','',''),
(30182,'2.7.23-912',6,'22',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Pflege des Kleinkraftrads?','','Ich prüfe regelmäßig die Bremsen',1,'Ich baue die Drossel aus',0,'Ich halte die Beleuchtung sauber',1,'','','','',''),
(30183,'2.8.20-912',7,'22',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Kleidung für das Kleinkraftrad?','','Ich trage einen passenden Schutzhelm',1,'Ich trage helle, auffällige Kleidung',1,'Ich fahre im Sommer in Sandalen',0,'','','','',''),
(30184,'2.1.23-912',1,'22',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit dem Kleinkraftrad bei Seitenwind?','','Ich lege mich weit in den Wind',0,'Ich fahre langsamer',1,'Ich halte den Lenker fest',1,'','','','',''),
(30185,'2.2.24-912',2,'22',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit dem Kleinkraftrad im Stadtverkehr?','','Ich halte Abstand zu parkenden Autos',1,'Ich fahre zwischen den Fahrstreifen nach vorn',0,'Ich rechne damit, übersehen zu werden',1,'','','','',''),
(30186,'2.7.24-912',6,'22',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Pflege des Kleinkraftrads?','','Ich prüfe regelmäßig die Bremsen',1,'Ich halte die Beleuchtung sauber',1,'Ich baue die Drossel aus',0,'','','','',''),
(30187,'2.8.21-912',7,'22',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Kleidung für das Kleinkraftrad?','','Ich fahre im Sommer in Sandalen',0,'Ich trage einen passenden Schutzhelm',1,'Ich trage helle, auffällige Kleidung',1,'','','','',''),
(30188,'2.1.24-912',1,'22',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit dem Kleinkraftrad bei Seitenwind?','','Ich fahre langsamer',1,'Ich lege mich weit in den Wind',0,'Ich halte den Lenker fest',1,'','','','',''),
(30189,'2.2.25-912',2,'22',2,0,0,0,0,'','','','Beispielfrage: Was ist mit dem Kleinkraftrad im Stadtverkehr richtig?','','Ich halte Abstand zu parkenden Autos',1,'Ich rechne damit, übersehen zu werden',1,'Ich fahre zwischen den Fahrstreifen nach vorn',0,'','','','',''),
(30190,'2.7.25-912',6,'22',2,0,0,0,0,'','','','Beispielfrage: Was ist bei der Pflege des Kleinkraftrads richtig?','','Ich baue die Drossel aus',0,'Ich prüfe regelmäßig die Bremsen',1,'Ich halte die Beleuchtung sauber',1,'','','','',''),
(30191,'2.8.22-912',7,'22',2,0,0,0,0,'','','','Beispielfrage: Was ist bei der Kleidung für das Kleinkraftrad richtig?','','Ich trage einen passenden Schutzhelm',1,'Ich fahre im Sommer in Sandalen',0,'Ich trage helle, auffällige Kleidung',1,'','','','',''),
(30192,'2.2.26-913',2,'3',2,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Beladen des Dachträgers am Pkw?','','Ich achte nicht auf das Gewicht',0,'Ich beachte die zulässige Dachlast',1,'Ich sichere die Ladung',1,'','','','',''),
(30193,'2.2.27-914',2,'6',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Ausfahren vom Feld auf die Straße?','','Ich fahre ohne Blick zur Seite auf die Straße',0,'Ich entferne grobe Verschmutzungen von den Reifen',1,'Ich achte auf den fließenden Verkehr',1,'','','','',''),
(30194,'2.7.26-914',6,'6',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Beleuchtung der Zugmaschine?','','Ich prüfe sie vor jeder Fahrt',1,'Ich fahre bei Dunkelheit ohne Licht zum Hof',0,'Ich halte die Scheinwerfer sauber',1,'','','','',''),
(30195,'2.6.20-914',8,'6',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Mitnehmen von Personen auf der Zugmaschine?','','Ich nehme nur so viele Personen mit, wie Sitze vorhanden sind',1,'Ich achte auf sichere Sitzplätze',1,'Ich lasse Personen auf dem Kotflügel sitzen',0,'','','','',''),
(30196,'2.1.25-914',1,'6',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit der Zugmaschine auf einer abschüssigen Strecke?','','Ich lasse die Zugmaschine im Leerlauf rollen',0,'Ich wähle rechtzeitig einen kleinen Gang',1,'Ich fahre langsam',1,'','','','',''),
(30197,'2.2.28-914',2,'6',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Ausfahren vom Feld auf die Straße?','','Ich entferne grobe Verschmutzungen von den Reifen',1,'Ich fahre ohne Blick zur Seite auf die Straße',0,'Ich achte auf den fließenden Verkehr',1,'','','','',''),
(30198,'2.7.27-914',6,'6',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Beleuchtung der Zugmaschine?','','Ich prüfe sie vor jeder Fahrt',1,'Ich halte die Scheinwerfer sauber',1,'Ich fahre bei Dunkelheit ohne Licht zum Hof',0,'','','','',''),
(30199,'2.6.21-914',8,'6',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Mitnehmen von Personen auf der Zugmaschine?','','Ich lasse Personen auf dem Kotflügel sitzen',0,'Ich nehme nur so viele Personen mit, wie Sitze vorhanden sind',1,'Ich achte auf sichere Sitzplätze',1,'','','','',''),
(30200,'2.1.26-914',1,'6',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit der Zugmaschine auf einer abschüssigen Strecke?','','Ich wähle rechtzeitig einen kleinen Gang',1,'Ich lasse die Zugmaschine im Leerlauf rollen',0,'Ich fahre langsam',1,'','','','',''),
(30201,'2.2.29-914',2,'6',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Ausfahren vom Feld auf die Straße richtig?','','Ich entferne grobe Verschmutzungen von den Reifen',1,'Ich achte auf den fließenden Verkehr',1,'Ich fahre ohne Blick zur Seite auf die Straße',0,'','','','',''),
(30202,'2.7.28-914',6,'6',2,0,0,0,0,'','','','Beispielfrage: Was ist bei der Beleuchtung der Zugmaschine richtig?','','Ich fahre bei Dunkelheit ohne Licht zum Hof',0,'Ich prüfe sie vor jeder Fahrt',1,'Ich halte die Scheinwerfer sauber',1,'','','','',''),
(30203,'2.6.22-914',8,'6',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Mitnehmen von Personen auf der Zugmaschine richtig?','','Ich nehme nur so viele Personen mit, wie Sitze vorhanden sind',1,'Ich lasse Personen auf dem Kotflügel sitzen',0,'Ich achte auf sichere Sitzplätze',1,'','','','',''),
(30204,'2.1.27-914',1,'6',2,0,0,0,0,'','','','Beispielfrage: Was ist mit der Zugmaschine auf einer abschüssigen Strecke richtig?','','Ich wähle rechtzeitig einen kleinen Gang',1,'Ich fahre langsam',1,'Ich lasse die Zugmaschine im Leerlauf rollen',0,'','','','',''),
(30205,'2.2.30-915',2,'7',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit Zugmaschine und Anhänger in der Kurve?','','Ich beschleunige in der Kurve',0,'Ich fahre langsam in die Kurve',1,'Ich rechne mit dem Ausschwenken des Anhängers',1,'','','','',''),
(30206,'2.7.29-915',6,'7',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei den Bremsen des landwirtschaftlichen Anhängers?','','Ich prüfe die Bremsen vor der Fahrt',1,'Ich fahre auch mit defekter Anhängerbremse',0,'Ich achte auf angeschlossene Bremsleitungen',1,'','','','',''),
(30207,'2.6.23-915',8,'7',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Transport von Erntegut?','','Ich sichere die Ladung gegen Herabfallen',1,'Ich beachte die zulässige Höhe',1,'Ich belade den Anhänger so hoch wie möglich',0,'','','','',''),
(30208,'2.1.28-915',1,'7',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit der Zugmaschine auf einer schmalen Landstraße?','','Ich fahre in der Mitte der Straße',0,'Ich lasse schnellere Fahrzeuge bei Gelegenheit vorbei',1,'Ich achte auf Gegenverkehr',1,'','','','',''),
(30209,'2.2.31-915',2,'7',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit Zugmaschine und Anhänger in der Kurve?','','Ich fahre langsam in die Kurve',1,'Ich beschleunige in der Kurve',0,'Ich rechne mit dem Ausschwenken des Anhängers',1,'','','','',''),
(30210,'2.7.30-915',6,'7',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei den Bremsen des landwirtschaftlichen Anhängers?','','Ich prüfe die Bremsen vor der Fahrt',1,'Ich achte auf angeschlossene Bremsleitungen',1,'Ich fahre auch mit defekter Anhängerbremse',0,'','','','',''),
(30211,'2.6.24-915',8,'7',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Transport von Erntegut?','','Ich belade den Anhänger so hoch wie möglich',0,'Ich sichere die Ladung gegen Herabfallen',1,'Ich beachte die zulässige Höhe',1,'','','','',''),
(30212,'2.1.29-915',1,'7',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit der Zugmaschine auf einer schmalen Landstraße?','','Ich lasse schnellere Fahrzeuge bei Gelegenheit vorbei',1,'Ich fahre in der Mitte der Straße',0,'Ich achte auf Gegenverkehr',1,'','','','',''),
(30213,'2.2.32-915',2,'7',2,0,0,0,0,'','','','Beispielfrage: Was ist mit Zugmaschine und Anhänger in der Kurve richtig?','','Ich fahre langsam in die Kurve',1,'Ich rechne mit dem Ausschwenken des Anhängers',1,'Ich beschleunige in der Kurve',0,'','','','',''),
(30214,'2.7.31-915',6,'7',2,0,0,0,0,'','','','Beispielfrage: Was ist bei den Bremsen des landwirtschaftlichen Anhängers richtig?','','Ich fahre auch mit defekter Anhängerbremse',0,'Ich prüfe die Bremsen vor der Fahrt',1,'Ich achte auf angeschlossene Bremsleitungen',1,'','','','',''),
(30215,'2.6.25-915',8,'7',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Transport von Erntegut richtig?','','Ich sichere die Ladung gegen Herabfallen',1,'Ich belade den Anhänger so hoch wie möglich',0,'Ich beachte die zulässige Höhe',1,'','','','',''),
(30216,'2.6.26-916',8,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei den Lenk- und Ruhezeiten?','','Ich verschiebe Pausen bei Zeitdruck',0,'Ich halte die vorgeschriebenen Pausen ein',1,'Ich bediene den Fahrtenschreiber richtig',1,'','','','',''),
(30217,'2.7.32-916',6,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Druckluftbremse?','','Ich prüfe vor der Fahrt den Vorratsdruck',1,'Ich fahre auch mit zu niedrigem Druck los',0,'Ich achte auf Warnleuchten',1,'','','','',''),
(30218,'2.2.33-916',2,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Rechtsabbiegen mit dem Lkw?','','Ich achte auf Radfahrer im toten Winkel',1,'Ich nutze alle Spiegel',1,'Ich biege zügig ohne Blick in die Spiegel ab',0,'','','','',''),
(30219,'2.6.27-916',8,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Beladen des Lkw?','','Ich belade nur nach Augenmaß',0,'Ich verteile die Ladung gleichmäßig',1,'Ich beachte die zulässige Achslast',1,'','','','',''),
(30220,'2.1.30-916',1,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit dem beladenen Lkw auf einer Gefällstrecke?','','Ich nutze die Dauerbremse',1,'Ich bremse nur mit der Betriebsbremse',0,'Ich wähle einen passenden Gang',1,'','','','',''),
(30221,'2.2.34-916',2,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Rückwärtsfahren mit dem Lkw?','','Ich lasse mich notfalls einweisen',1,'Ich fahre nur langsam',1,'Ich verlasse mich allein auf den Rückfahrwarner',0,'','','','',''),
(30222,'2.7.33-916',6,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Kontrolle der Lkw-Reifen?','','Ich wechsle Reifen erst nach einer Panne',0,'Ich achte auf Beschädigungen',1,'Ich prüfe den Luftdruck',1,'','','','',''),
(30223,'2.8.23-916',7,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei Müdigkeit am Steuer des Lkw?','','Ich lege rechtzeitig eine Pause ein',1,'Ich fahre schneller, um früher anzukommen',0,'Ich halte an einem sicheren Platz',1,'','','','',''),
(30224,'2.4.20-916',4,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei Verkehrszeichen mit Gewichtsangaben?','','Ich kenne das tatsächliche Gewicht meines Lkw',1,'Ich beachte die angegebene Grenze',1,'Ich beachte sie nicht, sie gelten nur für Busse',0,'','','','',''),
(30225,'2.5.20-916',5,'8,9',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim sparsamen Fahren mit dem Lkw?','','Ich lasse den Motor in Pausen laufen',0,'Ich fahre vorausschauend',1,'Ich vermeide unnötiges Beschleunigen',1,'','','','',''),
(30226,'2.6.28-916',8,'8,9',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei den Lenk- und Ruhezeiten?','','Ich halte die vorgeschriebenen Pausen ein',1,'Ich verschiebe Pausen bei Zeitdruck',0,'Ich bediene den Fahrtenschreiber richtig',1,'','','','',''),
(30227,'2.7.34-916',6,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Druckluftbremse?','','Ich prüfe vor der Fahrt den Vorratsdruck',1,'Ich achte auf Warnleuchten',1,'Ich fahre auch mit zu niedrigem Druck los',0,'','','','',''),
(30228,'2.2.35-916',2,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Rechtsabbiegen mit dem Lkw?','','Ich biege zügig ohne Blick in die Spiegel ab',0,'Ich achte auf Radfahrer im toten Winkel',1,'Ich nutze alle Spiegel',1,'','','','',''),
(30229,'2.6.29-916',8,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Beladen des Lkw?','','Ich verteile die Ladung gleichmäßig',1,'Ich belade nur nach Augenmaß',0,'Ich beachte die zulässige Achslast',1,'','','','',''),
(30230,'2.1.31-916',1,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit dem beladenen Lkw auf einer Gefällstrecke?','','Ich nutze die Dauerbremse',1,'Ich wähle einen passenden Gang',1,'Ich bremse nur mit der Betriebsbremse',0,'','','','',''),
(30231,'2.2.36-916',2,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Rückwärtsfahren mit dem Lkw?','','Ich verlasse mich allein auf den Rückfahrwarner',0,'Ich lasse mich notfalls einweisen',1,'Ich fahre nur langsam',1,'','','','',''),
(30232,'2.7.35-916',6,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Kontrolle der Lkw-Reifen?','','Ich achte auf Beschädigungen',1,'Ich wechsle Reifen erst nach einer Panne',0,'Ich prüfe den Luftdruck',1,'','','','',''),
(30233,'2.8.24-916',7,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei Müdigkeit am Steuer des Lkw?','','Ich lege rechtzeitig eine Pause ein',1,'Ich halte an einem sicheren Platz',1,'Ich fahre schneller, um früher anzukommen',0,'','','','',''),
(30234,'2.4.21-916',4,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei Verkehrszeichen mit Gewichtsangaben?','','Ich beachte sie nicht, sie gelten nur für Busse',0,'Ich kenne das tatsächliche Gewicht meines Lkw',1,'Ich beachte die angegebene Grenze',1,'','','','',''),
(30235,'2.5.21-916',5,'8,9',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim sparsamen Fahren mit dem Lkw?','','Ich fahre vorausschauend',1,'Ich lasse den Motor in Pausen laufen',0,'Ich vermeide unnötiges Beschleunigen',1,'','','','',''),
(30236,'2.6.30-916',8,'8,9',3,0,0,0,0,'','','','Beispielfrage: Was ist bei den Lenk- und Ruhezeiten richtig?','','Ich halte die vorgeschriebenen Pausen ein',1,'Ich bediene den Fahrtenschreiber richtig',1,'Ich verschiebe Pausen bei Zeitdruck',0,'','','','',''),
(30237,'2.7.36-916',6,'8,9',3,0,0,0,0,'','','','Beispielfrage: Was ist bei der Druckluftbremse richtig?','','Ich fahre auch mit zu niedrigem Druck los',0,'Ich prüfe vor der Fahrt den Vorratsdruck',1,'Ich achte auf Warnleuchten',1,'','','','',''),
(30238,'2.2.37-916',2,'8,9',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Rechtsabbiegen mit dem Lkw richtig?','','Ich achte auf Radfahrer im toten Winkel',1,'Ich biege zügig ohne Blick in die Spiegel ab',0,'Ich nutze alle Spiegel',1,'','','','',''),
(30239,'2.6.31-916',8,'8,9',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Beladen des Lkw richtig?','','Ich verteile die Ladung gleichmäßig',1,'Ich beachte die zulässige Achslast',1,'Ich belade nur nach Augenmaß',0,'','','','',''),
(30240,'2.1.32-916',1,'8,9',3,0,0,0,0,'','','','Beispielfrage: Was ist mit dem beladenen Lkw auf einer Gefällstrecke richtig?','','Ich bremse nur mit der Betriebsbremse',0,'Ich nutze die Dauerbremse',1,'Ich wähle einen passenden Gang',1,'','','','',''),
(30241,'2.2.38-916',2,'8,9',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Rückwärtsfahren mit dem Lkw richtig?','','Ich lasse mich notfalls einweisen',1,'Ich verlasse mich allein auf den Rückfahrwarner',0,'Ich fahre nur langsam',1,'','','','',''),
(30242,'2.7.37-916',6,'8,9',2,0,0,0,0,'','','','Beispielfrage: Was ist bei der Kontrolle der Lkw-Reifen richtig?','','Ich achte auf Beschädigungen',1,'Ich prüfe den Luftdruck',1,'Ich wechsle Reifen erst nach einer Panne',0,'','','','',''),
(30243,'2.8.25-916',7,'8,9',2,0,0,0,0,'','','','Beispielfrage: Was ist bei Müdigkeit am Steuer des Lkw richtig?','','Ich fahre schneller, um früher anzukommen',0,'Ich lege rechtzeitig eine Pause ein',1,'Ich halte an einem sicheren Platz',1,'','','','',''),
(30244,'2.4.22-916',4,'8,9',2,0,0,0,0,'','','','Beispielfrage: Was ist bei Verkehrszeichen mit Gewichtsangaben richtig?','','Ich kenne das tatsächliche Gewicht meines Lkw',1,'Ich beachte sie nicht, sie gelten nur für Busse',0,'Ich beachte die angegebene Grenze',1,'','','','',''),
(30245,'2.5.22-916',5,'8,9',2,0,0,0,0,'','','','Beispielfrage: Was ist beim sparsamen Fahren mit dem Lkw richtig?','','Ich fahre vorausschauend',1,'Ich vermeide unnötiges Beschleunigen',1,'Ich lasse den Motor in Pausen laufen',0,'','','','',''),
(30246,'2.7.38-917',6,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Ankuppeln des Anhängers?','','Ich löse vorher die Feststellbremse des Anhängers',0,'Ich prüfe, ob die Kupplung eingerastet ist',1,'Ich schließe die Bremsleitungen an',1,'','','','',''),
(30247,'2.2.39-917',2,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Überholen mit einem Lastzug?','','Ich beachte die große Länge meines Zuges',1,'Ich schere nach dem Überholen knapp ein',0,'Ich überhole nur mit genügend Platz',1,'','','','',''),
(30248,'2.1.33-917',1,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie, wenn der Anhänger zu pendeln beginnt?','','Ich nehme das Gas weg',1,'Ich halte die Lenkung ruhig',1,'Ich lenke kräftig gegen',0,'','','','',''),
(30249,'2.6.32-917',8,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei den Abmessungen eines Lastzugs?','','Ich achte nicht darauf, Abmessungen spielen keine Rolle',0,'Ich kenne die Länge meines Zuges',1,'Ich beachte die zulässige Höhe',1,'','','','',''),
(30250,'2.7.39-917',6,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Beleuchtung des Anhängers?','','Ich prüfe sie vor der Abfahrt',1,'Ich prüfe sie nur bei Dunkelheit',0,'Ich halte die Rückleuchten sauber',1,'','','','',''),
(30251,'2.2.40-917',2,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Rangieren mit einem Lastzug?','','Ich fahre langsam',1,'Ich lasse mich bei schlechter Sicht einweisen',1,'Ich rangiere ohne Blick in die Spiegel',0,'','','','',''),
(30252,'2.1.34-917',1,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit einem leeren Anhänger bei Seitenwind?','','Ich fahre schneller, damit der Anhänger ruhiger läuft',0,'Ich fahre langsamer',1,'Ich rechne mit seitlichem Versatz',1,'','','','',''),
(30253,'2.6.33-917',8,'10',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Abkuppeln des Anhängers?','','Ich sichere den Anhänger gegen Wegrollen',1,'Ich kupple an einer Steigung ohne Sicherung ab',0,'Ich stelle ihn auf festem Untergrund ab',1,'','','','',''),
(30254,'2.7.40-917',6,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Ankuppeln des Anhängers?','','Ich prüfe, ob die Kupplung eingerastet ist',1,'Ich schließe die Bremsleitungen an',1,'Ich löse vorher die Feststellbremse des Anhängers',0,'','','','',''),
(30255,'2.2.41-917',2,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Überholen mit einem Lastzug?','','Ich schere nach dem Überholen knapp ein',0,'Ich beachte die große Länge meines Zuges',1,'Ich überhole nur mit genügend Platz',1,'','','','',''),
(30256,'2.1.35-917',1,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich, wenn der Anhänger zu pendeln beginnt?','','Ich nehme das Gas weg',1,'Ich lenke kräftig gegen',0,'Ich halte die Lenkung ruhig',1,'','','','',''),
(30257,'2.6.34-917',8,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei den Abmessungen eines Lastzugs?','','Ich kenne die Länge meines Zuges',1,'Ich beachte die zulässige Höhe',1,'Ich achte nicht darauf, Abmessungen spielen keine Rolle',0,'','','','',''),
(30258,'2.7.41-917',6,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Beleuchtung des Anhängers?','','Ich prüfe sie nur bei Dunkelheit',0,'Ich prüfe sie vor der Abfahrt',1,'Ich halte die Rückleuchten sauber',1,'','','','',''),
(30259,'2.2.42-917',2,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Rangieren mit einem Lastzug?','','Ich fahre langsam',1,'Ich rangiere ohne Blick in die Spiegel',0,'Ich lasse mich bei schlechter Sicht einweisen',1,'','','','',''),
(30260,'2.1.36-917',1,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit einem leeren Anhänger bei Seitenwind?','','Ich fahre langsamer',1,'Ich rechne mit seitlichem Versatz',1,'Ich fahre schneller, damit der Anhänger ruhiger läuft',0,'','','','',''),
(30261,'2.6.35-917',8,'10',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Abkuppeln des Anhängers?','','Ich kupple an einer Steigung ohne Sicherung ab',0,'Ich sichere den Anhänger gegen Wegrollen',1,'Ich stelle ihn auf festem Untergrund ab',1,'','','','',''),
(30262,'2.7.42-917',6,'10',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Ankuppeln des Anhängers richtig?','','Ich prüfe, ob die Kupplung eingerastet ist',1,'Ich löse vorher die Feststellbremse des Anhängers',0,'Ich schließe die Bremsleitungen an',1,'','','','',''),
(30263,'2.2.43-917',2,'10',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Überholen mit einem Lastzug richtig?','','Ich beachte die große Länge meines Zuges',1,'Ich überhole nur mit genügend Platz',1,'Ich schere nach dem Überholen knapp ein',0,'','','','',''),
(30264,'2.1.37-917',1,'10',3,0,0,0,0,'','','','Beispielfrage: Was ist, wenn der Anhänger zu pendeln beginnt, richtig?','','Ich lenke kräftig gegen',0,'Ich nehme das Gas weg',1,'Ich halte die Lenkung ruhig',1,'','','','',''),
(30265,'2.6.36-917',8,'10',3,0,0,0,0,'','','','Beispielfrage: Was ist bei den Abmessungen eines Lastzugs richtig?','','Ich kenne die Länge meines Zuges',1,'Ich achte nicht darauf, Abmessungen spielen keine Rolle',0,'Ich beachte die zulässige Höhe',1,'','','','',''),
(30266,'2.7.43-917',6,'10',3,0,0,0,0,'','','','Beispielfrage: Was ist bei der Beleuchtung des Anhängers richtig?','','Ich prüfe sie vor der Abfahrt',1,'Ich halte die Rückleuchten sauber',1,'Ich prüfe sie nur bei Dunkelheit',0,'','','','',''),
(30267,'2.2.44-917',2,'10',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Rangieren mit einem Lastzug richtig?','','Ich rangiere ohne Blick in die Spiegel',0,'Ich fahre langsam',1,'Ich lasse mich bei schlechter Sicht einweisen',1,'','','','',''),
(30268,'2.1.38-917',1,'10',2,0,0,0,0,'','','','Beispielfrage: Was ist mit einem leeren Anhänger bei Seitenwind richtig?','','Ich fahre langsamer',1,'Ich fahre schneller, damit der Anhänger ruhiger läuft',0,'Ich rechne mit seitlichem Versatz',1,'','','','',''),
(30269,'2.6.37-917',8,'10',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Abkuppeln des Anhängers richtig?','','Ich sichere den Anhänger gegen Wegrollen',1,'Ich stelle ihn auf festem Untergrund ab',1,'Ich kupple an einer Steigung ohne Sicherung ab',0,'','','','',''),
(30270,'2.2.45-918',2,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Anfahren mit stehenden Fahrgästen?','','Ich beschleunige zügig',0,'Ich fahre sanft an',1,'Ich warte, bis die Fahrgäste Halt gefunden haben',1,'','','','',''),
(30271,'2.6.38-918',8,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Beförderung von Fahrgästen?','','Ich achte auf die zulässige Zahl der Plätze',1,'Ich nehme mehr Fahrgäste mit, als erlaubt sind',0,'Ich sorge für sicheres Ein- und Aussteigen',1,'','','','',''),
(30272,'2.7.44-918',6,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei den Türen des Kraftomnibusses?','','Ich öffne sie nur im Stillstand',1,'Ich prüfe den Einklemmschutz',1,'Ich fahre mit geöffneter Tür an',0,'','','','',''),
(30273,'2.2.46-918',2,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie an einer Haltestelle mit dem Bus?','','Ich halte in zweiter Reihe',0,'Ich halte möglichst nah am Bordstein',1,'Ich achte auf Fahrgäste, die noch herbeilaufen',1,'','','','',''),
(30274,'2.8.26-918',7,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei Ihrer Eignung als Busfahrer?','','Ich fahre nur ausgeruht',1,'Ich fahre auch stark übermüdet',0,'Ich trinke vor der Fahrt keinen Alkohol',1,'','','','',''),
(30275,'2.1.39-918',1,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit dem Bus bei Glätte?','','Ich fahre besonders vorsichtig an',1,'Ich vergrößere den Abstand',1,'Ich bremse in Kurven kräftig',0,'','','','',''),
(30276,'2.6.39-918',8,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei den Notausstiegen im Bus?','','Ich stelle Gepäck davor ab',0,'Ich halte sie frei',1,'Ich kenne ihre Lage',1,'','','','',''),
(30277,'2.7.45-918',6,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei der Kontrolle vor Fahrtantritt mit dem Bus?','','Ich prüfe Feuerlöscher und Verbandkasten',1,'Ich verzichte bei Zeitdruck auf jede Kontrolle',0,'Ich prüfe die Beleuchtung',1,'','','','',''),
(30278,'2.2.47-918',2,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Befördern von Kindern im Bus?','','Ich achte besonders beim Aussteigen auf die Kinder',1,'Ich fahre erst ab, wenn alle Halt gefunden haben',1,'Ich fahre ab, bevor die Türen geschlossen sind',0,'','','','',''),
(30279,'2.1.40-918',1,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit dem Bus in einer engen Kurve?','','Ich nehme die Kurve schnell',0,'Ich rechne mit dem ausschwenkenden Heck',1,'Ich fahre langsam',1,'','','','',''),
(30280,'2.3.20-918',3,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim Abfahren von der Haltestelle innerorts?','','Ich setze rechtzeitig den Blinker',1,'Ich fahre ohne Blinken los',0,'Ich gefährde den übrigen Verkehr nicht',1,'','','','',''),
(30281,'2.5.23-918',5,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie beim umweltschonenden Fahren mit dem Bus?','','Ich schalte den Motor bei längeren Standzeiten aus',1,'Ich fahre gleichmäßig',1,'Ich lasse den Motor an der Endhaltestelle lange laufen',0,'','','','',''),
(30282,'2.8.27-918',7,'11,12',4,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie bei Streit mit Fahrgästen?','','Ich lasse mich während der Fahrt auf den Streit ein',0,'Ich bleibe ruhig und sachlich',1,'Ich hole notfalls Hilfe',1,'','','','',''),
(30283,'2.2.48-918',2,'11,12',4,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Anfahren mit stehenden Fahrgästen?','','Ich fahre sanft an',1,'Ich beschleunige zügig',0,'Ich warte, bis die Fahrgäste Halt gefunden haben',1,'','','','',''),
(30284,'2.6.40-918',8,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Beförderung von Fahrgästen?','','Ich achte auf die zulässige Zahl der Plätze',1,'Ich sorge für sicheres Ein- und Aussteigen',1,'Ich nehme mehr Fahrgäste mit, als erlaubt sind',0,'','','','',''),
(30285,'2.7.46-918',6,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei den Türen des Kraftomnibusses?','','Ich fahre mit geöffneter Tür an',0,'Ich öffne sie nur im Stillstand',1,'Ich prüfe den Einklemmschutz',1,'','','','',''),
(30286,'2.2.49-918',2,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich an einer Haltestelle mit dem Bus?','','Ich halte möglichst nah am Bordstein',1,'Ich halte in zweiter Reihe',0,'Ich achte auf Fahrgäste, die noch herbeilaufen',1,'','','','',''),
(30287,'2.8.28-918',7,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei Ihrer Eignung als Busfahrer?','','Ich fahre nur ausgeruht',1,'Ich trinke vor der Fahrt keinen Alkohol',1,'Ich fahre auch stark übermüdet',0,'','','','',''),
(30288,'2.1.41-918',1,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit dem Bus bei Glätte?','','Ich bremse in Kurven kräftig',0,'Ich fahre besonders vorsichtig an',1,'Ich vergrößere den Abstand',1,'','','','',''),
(30289,'2.6.41-918',8,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei den Notausstiegen im Bus?','','Ich halte sie frei',1,'Ich stelle Gepäck davor ab',0,'Ich kenne ihre Lage',1,'','','','',''),
(30290,'2.7.47-918',6,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei der Kontrolle vor Fahrtantritt mit dem Bus?','','Ich prüfe Feuerlöscher und Verbandkasten',1,'Ich prüfe die Beleuchtung',1,'Ich verzichte bei Zeitdruck auf jede Kontrolle',0,'','','','',''),
(30291,'2.2.50-918',2,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Befördern von Kindern im Bus?','','Ich fahre ab, bevor die Türen geschlossen sind',0,'Ich achte besonders beim Aussteigen auf die Kinder',1,'Ich fahre erst ab, wenn alle Halt gefunden haben',1,'','','','',''),
(30292,'2.1.42-918',1,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich mit dem Bus in einer engen Kurve?','','Ich rechne mit dem ausschwenkenden Heck',1,'Ich nehme die Kurve schnell',0,'Ich fahre langsam',1,'','','','',''),
(30293,'2.3.21-918',3,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim Abfahren von der Haltestelle innerorts?','','Ich setze rechtzeitig den Blinker',1,'Ich gefährde den übrigen Verkehr nicht',1,'Ich fahre ohne Blinken los',0,'','','','',''),
(30294,'2.5.24-918',5,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich beim umweltschonenden Fahren mit dem Bus?','','Ich lasse den Motor an der Endhaltestelle lange laufen',0,'Ich schalte den Motor bei längeren Standzeiten aus',1,'Ich fahre gleichmäßig',1,'','','','',''),
(30295,'2.8.29-918',7,'11,12',3,0,0,0,0,'','','','Beispielfrage: Wie verhalten Sie sich bei Streit mit Fahrgästen?','','Ich bleibe ruhig und sachlich',1,'Ich lasse mich während der Fahrt auf den Streit ein',0,'Ich hole notfalls Hilfe',1,'','','','',''),
(30296,'2.2.51-918',2,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist beim Anfahren mit stehenden Fahrgästen richtig?','','Ich fahre sanft an',1,'Ich warte, bis die Fahrgäste Halt gefunden haben',1,'Ich beschleunige zügig',0,'','','','',''),
(30297,'2.6.42-918',8,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist bei der Beförderung von Fahrgästen richtig?','','Ich nehme mehr Fahrgäste mit, als erlaubt sind',0,'Ich achte auf die zulässige Zahl der Plätze',1,'Ich sorge für sicheres Ein- und Aussteigen',1,'','','','',''),
(30298,'2.7.48-918',6,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist bei den Türen des Kraftomnibusses richtig?','','Ich öffne sie nur im Stillstand',1,'Ich fahre mit geöffneter Tür an',0,'Ich prüfe den Einklemmschutz',1,'','','','',''),
(30299,'2.2.52-918',2,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist an einer Haltestelle mit dem Bus richtig?','','Ich halte möglichst nah am Bordstein',1,'Ich achte auf Fahrgäste, die noch herbeilaufen',1,'Ich halte in zweiter Reihe',0,'','','','',''),
(30300,'2.8.30-918',7,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist bei Ihrer Eignung als Busfahrer richtig?','','Ich fahre auch stark übermüdet',0,'Ich fahre nur ausgeruht',1,'Ich trinke vor der Fahrt keinen Alkohol',1,'','','','',''),
(30301,'2.1.43-918',1,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist mit dem Bus bei Glätte richtig?','','Ich fahre besonders vorsichtig an',1,'Ich bremse in Kurven kräftig',0,'Ich vergrößere den Abstand',1,'','','','',''),
(30302,'2.6.43-918',8,'11,12',3,0,0,0,0,'','','','Beispielfrage: Was ist bei den Notausstiegen im Bus richtig?','','Ich halte sie frei',1,'Ich kenne ihre Lage',1,'Ich stelle Gepäck davor ab',0,'','','','',''),
(30303,'2.7.49-918',6,'11,12',2,0,0,0,0,'','','','Beispielfrage: Was ist bei der Kontrolle vor Fahrtantritt mit dem Bus richtig?','','Ich verzichte bei Zeitdruck auf jede Kontrolle',0,'Ich prüfe Feuerlöscher und Verbandkasten',1,'Ich prüfe die Beleuchtung',1,'','','','',''),
(30304,'2.2.53-918',2,'11,12',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Befördern von Kindern im Bus richtig?','','Ich achte besonders beim Aussteigen auf die Kinder',1,'Ich fahre ab, bevor die Türen geschlossen sind',0,'Ich fahre erst ab, wenn alle Halt gefunden haben',1,'','','','',''),
(30305,'2.1.44-918',1,'11,12',2,0,0,0,0,'','','','Beispielfrage: Was ist mit dem Bus in einer engen Kurve richtig?','','Ich rechne mit dem ausschwenkenden Heck',1,'Ich fahre langsam',1,'Ich nehme die Kurve schnell',0,'','','','',''),
(30306,'2.3.22-918',3,'11,12',2,0,0,0,0,'','','','Beispielfrage: Was ist beim Abfahren von der Haltestelle innerorts richtig?','','Ich fahre ohne Blinken los',0,'Ich setze rechtzeitig den Blinker',1,'Ich gefährde den übrigen Verkehr nicht',1,'','','','',''),
(30307,'2.5.25-918',5,'11,12',2,0,0,0,0,'','','','Beispielfrage: Was ist beim umweltschonenden Fahren mit dem Bus richtig?','','Ich schalte den Motor bei längeren Standzeiten aus',1,'Ich lasse den Motor an der Endhaltestelle lange laufen',0,'Ich fahre gleichmäßig',1,'','','','',''),
(30308,'2.2.54-919',2,'14',3,0,0,0,0,'','','','Beispielfrage: Worauf achten Sie mit dem Mofa auf dem Radweg?','','Ich fahre auf jedem Radweg',0,'Ich fahre dort nur, wo Mofas frei sind',1,'Ich nehme Rücksicht auf Radfahrer',1,'','','','','');

-- Foreign-language columns start as a copy of the German text (fallback until a translation arrives).
UPDATE tx_questionary_questions SET sl_question = question, sl_add_text = add_text, sl_answer1 = answer1, sl_answer2 = answer2, sl_answer3 = answer3, sl_answer1_correct = answer1_correct, sl_answer2_correct = answer2_correct, sl_answer3_correct = answer3_correct, sl_digit = digit, sl_digit2 = digit2, sl_digit_unit = digit_unit, sl_digit_unit2 = digit_unit2;

-- ------------------------------------------------------------------ question <-> class (one pair per uid in class)
INSERT INTO tx_questionary_questions_class_mm (uid_local, uid_foreign) VALUES
(30001,13),
(30002,13),
(30003,13),
(30004,13),
(30005,13),
(30006,13),
(30007,13),
(30008,13),
(30009,13),
(30010,13),
(30011,13),
(30012,13),
(30013,13),
(30014,13),
(30015,13),
(30016,13),
(30017,13),
(30018,13),
(30019,13),
(30020,13),
(30021,13),
(30022,13),
(30023,13),
(30024,13),
(30025,13),
(30026,13),
(30027,13),
(30028,13),
(30029,13),
(30030,13),
(30031,13),
(30032,13),
(30033,13),
(30034,13),
(30035,13),
(30036,13),
(30037,13),
(30038,13),
(30039,13),
(30041,13),
(30042,13),
(30043,13),
(30044,13),
(30045,13),
(30046,13),
(30047,13),
(30051,13),
(30052,13),
(30053,13),
(30054,13),
(30055,13),
(30056,13),
(30057,13),
(30058,13),
(30059,13),
(30060,13),
(30061,13),
(30062,13),
(30063,13),
(30064,13),
(30065,13),
(30071,13),
(30072,13),
(30073,13),
(30074,13),
(30075,13),
(30081,13),
(30082,13),
(30083,13),
(30084,13),
(30091,13),
(30092,13),
(30093,13),
(30094,13),
(30101,3),
(30102,3),
(30103,3),
(30104,3),
(30105,3),(30105,1),(30105,2),(30105,23),(30105,22),
(30106,3),
(30107,3),(30107,1),(30107,2),(30107,23),
(30108,3),
(30109,3),
(30111,1),(30111,2),(30111,23),(30111,22),
(30112,1),(30112,2),(30112,23),
(30113,1),(30113,2),(30113,23),(30113,22),
(30114,22),
(30115,1),(30115,2),(30115,23),
(30116,1),(30116,2),(30116,23),(30116,22),
(30117,1),(30117,2),(30117,23),(30117,22),
(30118,1),(30118,2),(30118,23),
(30121,6),(30121,7),
(30122,6),(30122,7),
(30123,6),(30123,7),
(30124,7),
(30125,6),(30125,7),
(30131,8),(30131,9),(30131,10),
(30132,8),(30132,9),(30132,10),
(30133,8),(30133,9),(30133,10),
(30134,8),(30134,9),(30134,10),
(30135,8),(30135,9),(30135,10),
(30136,10),
(30137,8),(30137,10),
(30138,8),(30138,9),(30138,10),(30138,11),(30138,12),
(30139,8),(30139,9),(30139,10),
(30140,10),
(30141,11),(30141,12),
(30142,11),(30142,12),
(30143,11),(30143,12),
(30144,11),
(30145,12),
(30146,11),(30146,12),
(30147,11),(30147,12),
(30151,14),
(30152,14),
(30153,14),
(30154,14),
(30155,14),
(30156,14),
(30161,3),
(30162,3),
(30163,3),
(30164,10),
(30170,14),
(30171,14),
(30172,1),(30172,2),(30172,23),
(30173,1),(30173,2),(30173,23),
(30174,1),(30174,2),(30174,23),
(30175,1),(30175,2),(30175,23),
(30176,1),(30176,2),(30176,23),
(30177,1),(30177,2),(30177,23),
(30178,1),(30178,2),(30178,23),
(30179,1),(30179,2),(30179,23),
(30180,1),(30180,2),(30180,23),
(30181,22),
(30182,22),
(30183,22),
(30184,22),
(30185,22),
(30186,22),
(30187,22),
(30188,22),
(30189,22),
(30190,22),
(30191,22),
(30192,3),
(30193,6),
(30194,6),
(30195,6),
(30196,6),
(30197,6),
(30198,6),
(30199,6),
(30200,6),
(30201,6),
(30202,6),
(30203,6),
(30204,6),
(30205,7),
(30206,7),
(30207,7),
(30208,7),
(30209,7),
(30210,7),
(30211,7),
(30212,7),
(30213,7),
(30214,7),
(30215,7),
(30216,8),(30216,9),
(30217,8),(30217,9),
(30218,8),(30218,9),
(30219,8),(30219,9),
(30220,8),(30220,9),
(30221,8),(30221,9),
(30222,8),(30222,9),
(30223,8),(30223,9),
(30224,8),(30224,9),
(30225,8),(30225,9),
(30226,8),(30226,9),
(30227,8),(30227,9),
(30228,8),(30228,9),
(30229,8),(30229,9),
(30230,8),(30230,9),
(30231,8),(30231,9),
(30232,8),(30232,9),
(30233,8),(30233,9),
(30234,8),(30234,9),
(30235,8),(30235,9),
(30236,8),(30236,9),
(30237,8),(30237,9),
(30238,8),(30238,9),
(30239,8),(30239,9),
(30240,8),(30240,9),
(30241,8),(30241,9),
(30242,8),(30242,9),
(30243,8),(30243,9),
(30244,8),(30244,9),
(30245,8),(30245,9),
(30246,10),
(30247,10),
(30248,10),
(30249,10),
(30250,10),
(30251,10),
(30252,10),
(30253,10),
(30254,10),
(30255,10),
(30256,10),
(30257,10),
(30258,10),
(30259,10),
(30260,10),
(30261,10),
(30262,10),
(30263,10),
(30264,10),
(30265,10),
(30266,10),
(30267,10),
(30268,10),
(30269,10),
(30270,11),(30270,12),
(30271,11),(30271,12),
(30272,11),(30272,12),
(30273,11),(30273,12),
(30274,11),(30274,12),
(30275,11),(30275,12),
(30276,11),(30276,12),
(30277,11),(30277,12),
(30278,11),(30278,12),
(30279,11),(30279,12),
(30280,11),(30280,12),
(30281,11),(30281,12),
(30282,11),(30282,12),
(30283,11),(30283,12),
(30284,11),(30284,12),
(30285,11),(30285,12),
(30286,11),(30286,12),
(30287,11),(30287,12),
(30288,11),(30288,12),
(30289,11),(30289,12),
(30290,11),(30290,12),
(30291,11),(30291,12),
(30292,11),(30292,12),
(30293,11),(30293,12),
(30294,11),(30294,12),
(30295,11),(30295,12),
(30296,11),(30296,12),
(30297,11),(30297,12),
(30298,11),(30298,12),
(30299,11),(30299,12),
(30300,11),(30300,12),
(30301,11),(30301,12),
(30302,11),(30302,12),
(30303,11),(30303,12),
(30304,11),(30304,12),
(30305,11),(30305,12),
(30306,11),(30306,12),
(30307,11),(30307,12),
(30308,14);

COMMIT;

PRAGMA user_version = 12;
