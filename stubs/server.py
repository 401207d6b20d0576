#!/usr/bin/env python3
# A local stand-in for the driving school's server, for tests and for trying the app.
# It is not the real server: it answers the calls the app makes (XML-RPC on /?eID=appGateway,
# JSON on /?eID=qu_eID&mod=..., videos on the four media hosts) from stubs/data.json, the class
# table of src/main/sql/fahrlehrer24.sql and what the app sent since the start (kept in memory).
# Python 3 standard library only.  Start:  python3 stubs/server.py [port]   (default 80, or $STUB_PORT)
# Test hook: POST /__stub/reset  (body: a data document like data.json, or empty = re-read data.json)
# restores a fresh state, e.g. with a pupil removed or set inactive.

import copy
import hashlib
import json
import os
import re
import signal
import sqlite3
import sys
import threading
import xmlrpc.server
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILE = os.environ.get("STUB_DATA", os.path.join(HERE, "data.json"))
SQL_FILE = os.path.normpath(os.path.join(HERE, "..", "src", "main", "sql", "fahrlehrer24.sql"))
VIDEO_DIR = os.path.join(HERE, "videos")
MEDIA_HOSTS = {"media.lessons.example", "media.example", "media.drivingapp.example", "media.lernapp.example"}
VIDEO_PATH = re.compile(r"^/question/videos/AppVideos/video_(\d+)\.mp4$")

# The ten members of an analyse row, as TaskSaveTrainingInDB/TaskSaveExamInDB/getAllNotSendDataApi2 send them.
ROW_KEYS = ("tstamp", "questions", "user_id", "topic", "failure_points", "classes",
            "false_answer", "checked_5", "total_counter", "sheet")
INT_KEYS = ("tstamp", "failure_points", "checked_5")   # the app parses these with Integer.parseInt
# Keys of a question translation (ForeignLanguage.insertForeignQuestionData).
TRANS_KEYS = ("question", "add_text", "answer1", "answer2", "answer3", "answer1_correct", "answer2_correct",
              "answer3_correct", "digit", "digit2", "digit_unit", "digit_unit2")
# Keys every mod=6 question entry needs (UpdateDataManager.updateNewQuestions skips entries lacking one).
QUESTION_KEYS = ("tstamp crdate l10n_parent deleted hidden questions_nr question add_text answer1 answer1_correct "
                 "answer2 answer2_correct answer3 answer3_correct picture failure_points class topic "
                 "digit digit_unit digit2 digit_unit2 explication only_mofa sheet number_q video_start video_end "
                 "video_check").split()

LOCK = threading.Lock()
CLASSES = {}     # class uid (str) -> class name, from the SQL seed
SEED_Q = {}      # seed question uid (str) -> row dict, from the SQL seed
DATA = {}        # the live state: a deep copy of data.json, changed by the calls
FAILED_ONCE = set()


def load_seed():
    db = sqlite3.connect(":memory:")
    with open(SQL_FILE, encoding="utf-8") as f:
        db.executescript(f.read())
    db.row_factory = sqlite3.Row
    for r in db.execute("SELECT uid, name FROM tx_questionary_class"):
        CLASSES[str(r["uid"])] = r["name"]
    for r in db.execute("SELECT * FROM tx_questionary_questions"):
        SEED_Q[str(r["uid"])] = {k: "" if r[k] is None else str(r[k]) for k in r.keys()}
    db.close()


def reset(data):
    # Checks the new data first (a warning for each slip), then swaps it in; a bad document raises before the swap.
    new = copy.deepcopy(data)
    names = set(CLASSES.values())
    for school in new["schools"].values():
        for p in school["pupils"]:
            for c in p.get("classes", []):
                if c not in names:
                    print("warning: class %r of pupil %s is not in tx_questionary_class" % (c, p["username"]),
                          file=sys.stderr)
    for uid, q in new["questions"].items():
        missing = [k for k in QUESTION_KEYS if k not in q] + [c for c in q.get("class", "").split(",") if c not in CLASSES]
        if missing:
            print("warning: question %s lacks keys or has unknown classes: %s" % (uid, missing), file=sys.stderr)
    for uid in [u for u, q in list(SEED_Q.items()) + list(new["questions"].items()) if str(q.get("video_check")) == "1"]:
        if not os.path.isfile(os.path.join(VIDEO_DIR, "video_%s.mp4" % uid)):
            print("warning: no file videos/video_%s.mp4 for video question %s" % (uid, uid), file=sys.stderr)
    DATA.clear()
    DATA.update(new)
    FAILED_ONCE.clear()


def app_hash(password):
    # LoginActivity.md5pw: MD5 of the UTF-8 bytes, 32 hex digits.
    return hashlib.md5(password.encode("utf-8")).hexdigest()


def pupil(school, uid):
    for p in school["pupils"]:
        if str(p["uid"]) == str(uid):
            return p
    return None


# ---- XML-RPC methods: first argument the school picked by the Host header, then the app's params.
# Every answer is a string (or a struct/array of strings): the app casts with (String).

def getDateDrivingSchool(school):
    return {k: str(school[k]) for k in ("uid", "name", "address", "zip", "city", "phone")}


def getUidPupil(school, login):
    for p in school["pupils"]:
        if p["username"] == login.get("username") and app_hash(p["password"]) == login.get("password"):
            return str(p["uid"])
    return "0"


def getAllowancePupil(school, uid):
    p = pupil(school, uid)
    return str(p["uid"]) if p and p.get("active", True) else "0"


def getRegistry(school, uid):
    p = pupil(school, uid)
    return "1" if p and p.get("registered") else "0"


def setRegistry(school, uid):
    p = pupil(school, uid)
    if not p:
        return "0"
    p["registered"] = True
    return "1"


def updateCounter(school, school_uid, uid, mobile_type, os_version):
    # Counts first registrations of a device per school; answers the new count.
    if not pupil(school, uid):
        return "0"
    school["counter"] = school.get("counter", 0) + 1
    return str(school["counter"])


def setMobilVersion(school, uid, version):
    p = pupil(school, uid)
    if not p:
        return "0"
    p["mobile_version"] = version
    return "1"


def setMobilType(school, uid, mobile_type):
    p = pupil(school, uid)
    if not p:
        return "0"
    p["mobile_type"] = mobile_type
    return "1"


def getClassPupil(school, uid):
    p = pupil(school, uid)
    return "_".join(p.get("classes", [])) if p else ""


def setClass(school, uid, ids):
    # ids: class uids joined by "," (TaskPostSelectedClass); stored as names for getClassPupil.
    p = pupil(school, uid)
    ids = [i.strip() for i in str(ids).split(",") if i.strip()]
    if not p or any(i not in CLASSES for i in ids):
        return "0"
    p["classes"] = [CLASSES[i] for i in ids]
    return "1"


def getAnalyse(school, uid, since, modus):
    # modus 0: all rows of the pupil; 1: rows with tstamp >= since (the app drops rows it already has).
    p = pupil(school, uid)
    if not p:
        return []
    rows = sorted(p.get("analyse", []), key=lambda r: int(r["tstamp"]))
    if str(modus) == "1":
        since = int(since) if str(since).isdigit() else 0
        rows = [r for r in rows if int(r["tstamp"]) >= since]
    return [{k: str(r.get(k, "")) for k in ROW_KEYS} for r in rows]


def getProgress(school, uid):
    # Share of right answers over all stored rows: sum(total_counter - false_answer) / sum(total_counter).
    p = pupil(school, uid)
    total = wrong = 0
    for r in (p.get("analyse", []) if p else []):
        try:
            total += int(r["total_counter"])
            wrong += int(r["false_answer"])
        except (KeyError, ValueError):
            pass
    return str((total - wrong) * 100 // total) if total > 0 else "0"


def updateAnalyse(school, rows):
    # API2: struct {"1": row, "2": row, ...}; API1: array of rows. All rows are stored or none ("0").
    if isinstance(rows, dict):
        rows = [rows[k] for k in sorted(rows, key=lambda k: int(k) if k.isdigit() else 0)]
    new = []
    for r in rows:
        if not isinstance(r, dict):
            return "0"
        p = pupil(school, r.get("user_id", ""))
        row = {k: str(r.get(k, "")) for k in ROW_KEYS}
        if not p or not all(row[k].lstrip("-").isdigit() for k in INT_KEYS):
            return "0"
        new.append((p, row))
    for p, row in new:
        stored = p.setdefault("analyse", [])
        if not any(s["tstamp"] == row["tstamp"] and s["questions"] == row["questions"] for s in stored):
            stored.append(row)
    return "1"


def setLanguage(school, uid, language_id):
    p = pupil(school, uid)
    if not p or not school.get("languages") or not 0 <= int(language_id) <= 11:
        return "0"
    p["language"] = int(language_id)
    return "1"


def getLanguage(school, uid):
    p = pupil(school, uid)
    return str(p.get("language", 0)) if p and school.get("languages") else "0"


def getAllowanceLanguage(school, school_uid):
    for s in DATA["schools"].values():
        if str(s["uid"]) == str(school_uid):
            return "1" if s.get("languages") else "0"
    return "0"


METHODS = {"fahrlehrer." + f.__name__: f for f in (
    getDateDrivingSchool, getUidPupil, getAllowancePupil, getRegistry, setRegistry, updateCounter,
    setMobilVersion, setMobilType, getClassPupil, setClass, getAnalyse, getProgress, updateAnalyse,
    setLanguage, getLanguage, getAllowanceLanguage)}
DISPATCHER = xmlrpc.server.SimpleXMLRPCDispatcher(allow_none=False, encoding="utf-8")


# ---- JSON endpoints (/?eID=qu_eID&mod=...)

def question_links(uids):
    links = []
    for uid in uids:
        q = DATA["questions"].get(uid)
        for c in (q["class"].split(",") if q else []):
            if c.strip():
                links.append({"uid_local": uid, "uid_foreign": c.strip()})
    return links


def translation(lang, parent, t):
    # Flags and numbers not given in data.json are those of the translated question.
    base = DATA["questions"].get(parent) or SEED_Q.get(parent) or {}
    out = {"l10n_parent": parent}
    for k in TRANS_KEYS:
        out[k] = str(t.get(k, base.get(k, "")))
    return out


def json_answer(mod):
    parts = mod.split("|")
    questions = DATA["questions"]
    langs = DATA.get("translations", {})
    if parts[0] == "6" and len(parts) == 3 and parts[1] == "0":       # questions changed since ts
        return {uid: {k: str(v) for k, v in q.items()} for uid, q in questions.items()
                if int(q["tstamp"]) > int(parts[2])}
    if parts[0] == "6" and len(parts) == 3:                           # translations changed since ts
        trans = langs.get(parts[1], {}).get("questions", {})
        return {"%s%s" % (parts[1], p): translation(parts[1], p, t) for p, t in trans.items()
                if int(t.get("tstamp", 0)) > int(parts[2])}
    if parts[0] == "5" and len(parts) == 2:                           # class links of these questions
        return question_links([u for u in parts[1].split(",") if u])
    if parts[0] == "4" and len(parts) == 2:                           # topic names
        topics = langs.get(parts[1], {}).get("topics", {})
        return {"%s%s" % (parts[1], t): {"name": n, "l10n_parent": t} for t, n in topics.items()}
    if parts[0] == "2" and len(parts) == 2:                           # all question translations
        trans = langs.get(parts[1], {}).get("questions", {})
        return {"%s%s" % (parts[1], p): translation(parts[1], p, t) for p, t in trans.items()}
    return None


class Handler(BaseHTTPRequestHandler):
    rpc = ""

    def log_request(self, code="-", size="-"):
        sys.stderr.write("%s %s %s%s -> %s\n" % (self.headers.get("Host", "-"), self.command, self.path,
                                                 " " + self.rpc if self.rpc else "", code))

    def reply(self, code, body=b"", ctype="text/plain; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", ""):
            data = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0], 16)
                data += self.rfile.read(n)
                self.rfile.readline()
                if n == 0:
                    return data
        return self.rfile.read(int(self.headers.get("Content-Length", 0)))

    def target(self):
        host = self.headers.get("Host", "").split(":")[0].lower()
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        return host, url.path, query

    def do_POST(self):
        host, path, query = self.target()
        data = self.body()
        with LOCK:
            if path == "/__stub/reset":
                try:
                    reset(json.loads(data) if data.strip() else json.load(open(DATA_FILE, encoding="utf-8")))
                except Exception as e:   # bad JSON or a document of the wrong shape
                    return self.reply(400, ("reset failed: %s\n" % e).encode())
                return self.reply(200, b"reset\n")
            school = DATA["schools"].get(host)
            if path not in ("/", "//") or query.get("eID") != "appGateway":
                # Also the old API path /typo3conf/ext/typo3_webservice/modRpc/index.php: the app's getApi
                # probe (TaskSaveExamInDB) must fail with 404 so that exams go to the newer API above.
                return self.reply(404, b"not found\n")
            m = re.search(rb"<methodName>([^<]*)</methodName>", data)
            self.rpc = m.group(1).decode() if m else "?"

            def call(method, params):
                if school is None:
                    raise xmlrpc.server.Fault(1, "unknown driving school: " + host)
                if method not in METHODS:
                    raise xmlrpc.server.Fault(2, "unknown method: " + method)
                return METHODS[method](school, *params)

            answer = DISPATCHER._marshaled_dispatch(data, call)
        self.reply(200, answer, "text/xml; charset=utf-8")

    def do_GET(self):
        host, path, query = self.target()
        with LOCK:
            if host in MEDIA_HOSTS:
                m = VIDEO_PATH.match(path)
                if not m:
                    return self.reply(404, b"not found\n")
                uid = m.group(1)
                if uid in [str(u) for u in DATA.get("videos_fail_first", [])] and uid not in FAILED_ONCE:
                    FAILED_ONCE.add(uid)
                    return self.reply(500, b"failing once as data.json asks\n")
                file = os.path.join(VIDEO_DIR, "video_%s.mp4" % uid)
                if not os.path.isfile(file):
                    return self.reply(404, b"no such video\n")
                with open(file, "rb") as f:
                    return self.reply(200, f.read(), "video/mp4")
            answer = None
            if host in DATA["schools"] and path in ("/", "//") and query.get("eID") == "qu_eID":
                try:
                    answer = json_answer(query.get("mod", ""))
                except ValueError:
                    answer = None
            if answer is None:
                return self.reply(404, b"not found\n")
        self.reply(200, json.dumps(answer).encode("ascii"), "application/json; charset=utf-8")


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("STUB_PORT", "80"))
    try:
        load_seed()
        with open(DATA_FILE, encoding="utf-8") as f:
            reset(json.load(f))
    except (OSError, ValueError, sqlite3.Error) as e:
        sys.exit("stub server: cannot load %s / %s: %s" % (SQL_FILE, DATA_FILE, e))
    try:
        server = ThreadingHTTPServer(("127.0.0.1", port), Handler)   # allow_reuse_address is set by HTTPServer
    except OSError as e:
        sys.exit("stub server: cannot bind 127.0.0.1:%d: %s" % (port, e))
    signal.signal(signal.SIGTERM, lambda *a: sys.exit(0))
    sys.stderr.write("stub server on 127.0.0.1:%d, schools: %s\n" % (port, ", ".join(DATA["schools"])))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
