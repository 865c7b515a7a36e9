#!/usr/bin/env python3
"""Stand-in for the quizchat web service of the e2care_stroke app, for local runs and tests.

POST /quizchat/api/service.php  (form fields; action = login, read, readUpload, resultUpload, sync)
GET  /quizchat/_material/<name> (files under DATA/material)
Answers are computed from the files in DATA at request time; records go to DATA/records.

Usage: python3 server.py [--data DIR] [--http-port N] [--https-port N] [--cert DIR]
"""
import argparse
import functools
import hashlib
import json
import math
import mimetypes
import os
import signal
import ssl
import struct
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()


class Fail(Exception):
    pass


def load(path):
    with open(path, encoding='utf-8') as f:
        return json.load(f)


def sha1(text):
    return hashlib.sha1(text.encode('utf-8')).hexdigest()


# --- the app's own hashes (LoggingTask): sorted as LogObj/QuizResultObj compare, joined toString

def f32(x):
    return struct.unpack('<f', struct.pack('<f', x))[0]


def percentage(item):
    """QuizResultObj.getResultPercentage: Math.round(float correct / float total * 1000)."""
    return math.floor(f32(f32(float(item['correct']) / float(item['total'])) * 1000) + 0.5)


def result_cmp(a, b):
    """QuizResultObj.compare: quiz id ascending, higher percentage first, record_dt descending."""
    if a['quiz'] != b['quiz']:
        return -1 if a['quiz'] < b['quiz'] else 1
    diff = percentage(b) - percentage(a)
    return diff or (a['record_dt'] < b['record_dt']) - (a['record_dt'] > b['record_dt'])


def read_hash(items):
    items = sorted(items, key=lambda i: i['read_dt'])
    return sha1(','.join(i['chat'] + i['read_dt'] for i in items))


def result_hash(items):
    items = sorted(items, key=functools.cmp_to_key(result_cmp))
    return sha1(','.join(i['quiz'] + i['correct'] + i['total'] + i['record_dt'] for i in items))


# --- actions ---------------------------------------------------------------------------------

def to_int(value):
    try:
        return int(value)
    except (TypeError, ValueError):
        return 0


def parse_items(text, fields):
    try:
        items = json.loads(text or '[]')
    except ValueError:
        raise Fail('items is not JSON')
    if not isinstance(items, list) or not all(isinstance(i, dict) for i in items):
        raise Fail('items must be a JSON array of objects')
    out = []
    for i in items:
        if any(f not in i for f in fields):
            raise Fail('each item needs ' + ', '.join(fields))
        item = {f: str(i[f]) for f in fields}
        if 'chat' in item:
            try:
                item['chat'] = str(int(item['chat']))
            except ValueError:
                raise Fail('chat must be a number')
        out.append(item)
    return out


class Service:
    def __init__(self, data):
        self.data = data

    def records(self, user_id, kind):
        return os.path.join(self.data, 'records', '%s-%s.json' % (user_id, kind))

    def stored(self, user_id, kind):
        try:
            return load(self.records(user_id, kind))
        except FileNotFoundError:
            return []

    def store(self, user_id, kind, items):
        path = self.records(user_id, kind)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        tmp = '%s.%d.tmp' % (path, threading.get_ident())
        with open(tmp, 'w', encoding='utf-8') as f:
            json.dump(items, f, ensure_ascii=False, indent=1)
        os.replace(tmp, path)

    def check_app(self, p):
        app = load(os.path.join(self.data, 'app.json'))
        if p.get('app_code') != app['app_code'] or p.get('chat_secret') != app['chat_secret']:
            raise Fail('Invalid app code or secret')

    def user_id(self, p):
        uid = p.get('user_id', '')
        if not (uid.isascii() and uid.isdigit() and len(uid) <= 18):
            raise Fail('Invalid user_id')
        return uid

    def call(self, p):
        """Returns the reply object for the form fields p."""
        action = p.get('action', '')
        if action == 'login':
            for u in load(os.path.join(self.data, 'users.json')):
                if p.get('user_name') == u['name'] and p.get('user_pwd') == u['pwd']:
                    return self.ok({'id': str(u['id']), 'token': u['token'],
                                    'name': u['display'], 'gender': u.get('gender')})
            raise Fail('Wrong user name or password')
        if action not in ('read', 'readUpload', 'resultUpload', 'sync'):
            raise Fail('Unknown action')
        self.check_app(p)
        if action == 'sync':
            return self.sync(p)
        uid = self.user_id(p)
        with LOCK:
            if action == 'readUpload':
                self.store(uid, 'read', parse_items(p.get('items'), ('chat', 'read_dt')))
                return self.ok('')
            if action == 'resultUpload':
                self.store(uid, 'result',
                           parse_items(p.get('items'), ('quiz', 'record_dt', 'correct', 'total')))
                return self.ok('')
            chat, result = self.stored(uid, 'read'), self.stored(uid, 'result')
        if not p.get('hash') or p['hash'] == read_hash(chat):
            chat = []
        if not p.get('resultHash') or p['resultHash'] == result_hash(result):
            result = []
        return self.ok({'chatCount': len(chat), 'resultCount': len(result),
                        'chat': chat, 'result': result})

    def sync(self, p):
        have = {'chat': to_int(p.get('chat_version')), 'quiz': to_int(p.get('quiz_version'))}
        newest = dict(have)
        rows, files = [], []
        for row in load(os.path.join(self.data, 'content.json')):
            side = 'chat' if row['type'].lower() in ('topic', 'chat') else 'quiz'
            version = int(row['version'])
            newest[side] = max(newest[side], version)
            if version <= have[side]:
                continue
            rows.append(row)
            if (row['type'].lower() == 'chat' and to_int(row.get('is_delete')) == 0
                    and to_int(row.get('mType')) in (1, 2)):
                name = '%s/%s' % (row['topic'], row['mContent'])
                name_sc = '%s/%s' % (row['topic'], row.get('mContent_sc') or row['mContent'])
                files.append({'name': name, 'name_sc': name_sc})
        reply = self.ok(rows)
        reply.update(update_file=files, chat_version=newest['chat'], quiz_version=newest['quiz'])
        return reply

    @staticmethod
    def ok(data):
        return {'result': True, 'data': data, 'error_msg': ''}


# --- HTTP ------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    timeout = 60
    server_version = 'quizchat-stub'

    def setup(self):
        super().setup()
        if isinstance(self.request, ssl.SSLSocket):
            self.request.do_handshake()

    def log_message(self, fmt, *args):
        pass

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if urllib.parse.urlsplit(self.path).path != '/quizchat/api/service.php':
            return self.send(404, b'not found\n', 'text/plain')
        # UrlEncodedFormEntity percent-encodes ISO-8859-1 unless it names another charset.
        charset = self.headers.get_content_charset() or 'iso-8859-1'
        try:
            fields = urllib.parse.parse_qsl(self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('latin-1'), keep_blank_values=True,
                                            encoding=charset, errors='replace')
        except LookupError:
            fields = []
        code = 200
        try:
            reply = self.server.service.call(dict(fields))
        except Fail as e:
            reply = {'result': False, 'data': '', 'error_msg': str(e)}
        except Exception as e:  # broken data files and the like
            code, reply = 500, {'result': False, 'data': '', 'error_msg': 'Server error: %r' % e}
            print('quizchat: %s: %r' % (dict(fields).get('action'), e), file=sys.stderr)
        body = json.dumps(reply, ensure_ascii=False).encode('utf-8')
        self.send(code, body, 'application/json; charset=utf-8')

    def do_GET(self):
        path = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path)
        prefix = '/quizchat/_material/'
        if not path.startswith(prefix):
            return self.send(404, b'not found\n', 'text/plain')
        base = os.path.realpath(os.path.join(self.server.service.data, 'material'))
        name = path[len(prefix):]
        target = os.path.realpath(os.path.join(base, name))
        if os.path.isabs(name) or not target.startswith(base + os.sep) or not os.path.isfile(target):
            return self.send(404, b'not found\n', 'text/plain')
        with open(target, 'rb') as f:
            data = f.read()
        self.send(200, data, mimetypes.guess_type(target)[0] or 'application/octet-stream')


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, port, service, context=None):
        self.service, self.context = service, context
        super().__init__(('', port), Handler)

    def get_request(self):
        # https: the handshake happens in the request's own thread (Handler.setup).
        sock, address = super().get_request()
        if self.context:
            sock = self.context.wrap_socket(sock, server_side=True, do_handshake_on_connect=False)
        return sock, address

    def handle_error(self, request, client_address):
        pass  # a client gone or a failed handshake: nothing to report


def main():
    root = os.path.dirname(os.path.dirname(HERE))
    ap = argparse.ArgumentParser(description='Stand-in for the quizchat web service.')
    ap.add_argument('--data', default=os.path.join(HERE, 'data'))
    ap.add_argument('--http-port', type=int, default=80)
    ap.add_argument('--https-port', type=int, default=443)
    ap.add_argument('--cert', default=os.path.join(root, 'target', 'quizchat'),
                    help='folder with cert.pem and key.pem (see make-cert.sh)')
    args = ap.parse_args()

    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    try:
        context.load_cert_chain(os.path.join(args.cert, 'cert.pem'), os.path.join(args.cert, 'key.pem'))
    except OSError as e:
        sys.exit('quizchat: cannot load certificate from %s (%s); run make-cert.sh' % (args.cert, e))
    service = Service(os.path.abspath(args.data))
    try:
        servers = [Server(args.http_port, service), Server(args.https_port, service, context)]
    except OSError as e:
        sys.exit('quizchat: cannot listen: %s' % e)

    stop = threading.Event()
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, lambda *_: stop.set())
    for s in servers:
        threading.Thread(target=s.serve_forever, args=(0.2,), daemon=True).start()
    print('quizchat ready', flush=True)
    while not stop.wait(1):
        pass
    for s in servers:
        s.shutdown()
        s.server_close()


if __name__ == '__main__':
    main()
