#!/usr/bin/env python3
"""Stand-in for the app's REST backend, which can't be had here.

Plain HTTP on 127.0.0.1 (port from env STUB_PORT, default 8080), Python 3 standard library only.
Start it from the repository root with:  python3 stubs/server/server.py
State lives in memory, seeded at start from stubs/server/data.json (env STUB_DATA overrides the
path); every answer is computed from the request and that state. Envelope: {"payload": ...}; errors
answer a non-2xx status with {"payload": {"errors": [{"code", "en", "id", "text"}]}}.
Sign-in codes are printed on this console; GET /_stub/login-code?phone=... returns the last one.
"""

import copy
import html
import json
import math
import os
import re
import secrets
import struct
import threading
import time
import zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlencode, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(os.environ.get("STUB_PORT", "8080"))
DATA_FILE = os.environ.get("STUB_DATA", os.path.join(HERE, "data.json"))

# ---------------------------------------------------------------- errors

ERRORS = {  # code: (http status, English, Indonesian)
    "gen001": (404, "Unknown endpoint.", "Endpoint tidak dikenal."),
    "gen002": (400, "Please enter a valid {f}.", "Masukkan {f} yang valid."),
    "gen003": (404, "Not found.", "Tidak ditemukan."),
    "auth001": (400, "Enter a valid phone number.", "Masukkan nomor telepon yang valid."),
    "auth002": (404, "This phone number is not registered.", "Nomor telepon ini belum terdaftar."),
    "auth003": (400, "The code is wrong.", "Kode salah."),
    "auth004": (400, "The code has expired. Ask for a new one.", "Kode sudah kedaluwarsa. Minta kode baru."),
    "auth005": (409, "This phone number is already registered.", "Nomor telepon ini sudah terdaftar."),
    "auth007": (401, "Your session has expired.", "Sesi Anda telah berakhir."),
    "auth008": (401, "Please sign in again.", "Silakan masuk kembali."),
    "auth009": (401, "Please sign in first.", "Silakan masuk terlebih dahulu."),
    "auth010": (400, "No PIN has been set for this account.", "Akun ini belum memiliki PIN."),
    "auth011": (400, "Wrong PIN. {n} {tries} left.", "PIN salah. Sisa {n} kali percobaan."),
    "auth018": (426, "Please update the app.", "Silakan perbarui aplikasi."),
    "auth025": (423, "Your PIN is locked. Reset it to continue.", "PIN Anda terkunci. Atur ulang untuk melanjutkan."),
    "auth026": (400, "A PIN must be 6 digits.", "PIN harus 6 angka."),
    "str001": (404, "Store not found.", "Toko tidak ditemukan."),
    "str002": (400, "The store is closed right now.", "Toko sedang tutup."),
    "str003": (400, "This store does not take {m} orders.", "Toko ini tidak menerima pesanan {m}."),
    "prd001": (404, "Product not found.", "Produk tidak ditemukan."),
    "product_limit": (400, "You can keep up to {n} favourites.", "Maksimal {n} favorit."),
    "ufav001": (404, "This favourite no longer exists.", "Favorit ini sudah tidak ada."),
    "ufav018": (409, "Already in your favourites.", "Sudah ada di favorit Anda."),
    "crt003": (400, "Your cart is empty.", "Keranjang Anda kosong."),
    "crt014": (400, "{p} is not sold at this store.", "{p} tidak dijual di toko ini."),
    "crt015": (409, "{p} is out of stock.", "{p} sedang habis."),
    "crt016": (400, "An option is not valid for {p}.", "Pilihan untuk {p} tidak valid."),
    "crt017": (400, "Choose a payment method.", "Pilih metode pembayaran."),
    "crt018": (400, "Choose a delivery address.", "Pilih alamat pengiriman."),
    "add001": (404, "Address not found.", "Alamat tidak ditemukan."),
    "add025": (400, "The address is too far from the store ({km} km).", "Alamat terlalu jauh dari toko ({km} km)."),
    "vc001": (404, "Voucher not found.", "Voucher tidak ditemukan."),
    "vc002": (400, "Voucher {c} needs a minimum order of {m}.", "Voucher {c} butuh minimum pesanan {m}."),
    "vc003": (400, "Voucher {c} has already been used.", "Voucher {c} sudah dipakai."),
    "vc004": (400, "Voucher {c} can't be used here.", "Voucher {c} tidak bisa dipakai di sini."),
    "ord001": (404, "Order not found.", "Pesanan tidak ditemukan."),
    "ord002": (400, "This order can no longer be cancelled.", "Pesanan ini tidak bisa dibatalkan lagi."),
    "ord003": (400, "This order is not waiting for payment.", "Pesanan ini tidak menunggu pembayaran."),
    "ord004": (400, "Only an order that is ready or on its way can be completed.", "Hanya pesanan yang siap atau sedang diantar yang bisa diselesaikan."),
    "pym001": (400, "This payment method is not available.", "Metode pembayaran ini tidak tersedia."),
    "pym005": (400, "The payment failed.", "Pembayaran gagal."),
    "wlt001": (400, "Link your {w} account first.", "Hubungkan akun {w} Anda terlebih dahulu."),
    "shptkn021": (400, "Link your {w} account first.", "Hubungkan akun {w} Anda terlebih dahulu."),  # ShopeePay: no bound token
    "lyl001": (400, "Not enough points ({n} needed).", "Poin tidak cukup (butuh {n})."),
    "lyl002": (404, "Reward not found.", "Hadiah tidak ditemukan."),
    "subscr001": (404, "Plan not found.", "Paket tidak ditemukan."),
    "subscr002": (400, "You already have an active subscription.", "Anda sudah berlangganan."),
    "subscr003": (400, "You have no active subscription.", "Anda belum berlangganan."),
    "pkg001": (404, "Package not found.", "Paket tidak ditemukan."),
    "pkg002": (400, "This package order can no longer be cancelled.", "Pesanan paket ini tidak bisa dibatalkan."),
    "rvw004": (400, "This order has already been reviewed.", "Pesanan ini sudah diulas."),
    "rvw005": (400, "Only completed orders can be reviewed.", "Hanya pesanan selesai yang bisa diulas."),
    "rvw009": (400, "The review period for this order has ended.", "Masa ulasan pesanan ini sudah berakhir."),
    "gift001": (404, "Gift not found.", "Hadiah tidak ditemukan."),
    "gift002": (400, "This gift has already been claimed.", "Hadiah ini sudah diklaim."),
}


FIELDS = {  # gen002's {f}: a request field in the words the user reads (English, Indonesian)
    "user_email": ("email address", "alamat email"), "jenius_cashtag": ("Jenius $Cashtag", "$Cashtag Jenius"),
    "phone": ("phone number", "nomor telepon"), "phone_number": ("phone number", "nomor telepon"),
    "emy_number": ("phone number", "nomor telepon"), "name": ("name", "nama"), "code": ("code", "kode"),
    "pin": ("PIN", "PIN"), "uadd_lat": ("address", "alamat"), "limit_address": ("address", "alamat"),
    "cart_data.st_id": ("store", "toko"), "pymtd_id": ("payment method", "metode pembayaran"),
    "revor_id": ("rating", "penilaian"),
}


class ApiError(Exception):
    def __init__(self, code, **fmt):
        super().__init__(code)
        self.code, self.fmt = code, fmt


def fail(code, **fmt):
    raise ApiError(code, **fmt)


# ---------------------------------------------------------------- state

LOCK = threading.RLock()
D = {}        # seed data (read only after load)
S = {}        # live state


def load():
    with open(DATA_FILE, encoding="utf-8") as fh:
        D.update(json.load(fh))
    D["store_by_id"] = {s["st_id"]: s for s in D["stores"]}
    D["product_by_id"] = {p["pd_id"]: p for p in D["products"]}
    D["add_by_id"] = {a["pa_id"]: a for a in D["additionals"]}
    D["addcat_by_id"] = {c["cat_id"]: c for c in D["additional_categories"]}
    D["cat_by_id"] = {c["cat_id"]: c for c in D["categories"]}
    D["pay_by_id"] = {p["pymtd_id"]: p for p in D["payment_methods"]}
    D["country_by_id"] = {c["country_id"]: c for c in D["countries"]}
    S.update(sessions={}, refresh={}, codes={}, users={}, promos={p["prm_id"]: p for p in D["promos"]},
             orders={}, sub_orders={}, pkg_orders={}, gifts={}, seq={})
    for seed in D["users"]:
        u = new_user(seed)
        for prm_id in seed.get("vouchers", []):
            give_voucher(u, prm_id)


def seq(name, start=1):
    S["seq"][name] = S["seq"].get(name, start - 1) + 1
    return S["seq"][name]


def new_user(seed):
    u = dict(user_id=seed.get("user_id") or seq("user", 100), user_name=seed.get("user_name", ""),
             user_phone=seed["user_phone"], user_email=seed.get("user_email", ""),
             user_gender=seed.get("user_gender", ""), user_birthday=seed.get("user_birthday", ""),
             pin=seed.get("user_pin"), pin_fails=0, country_id=seed.get("country_id", 2), lang=seed.get("lang", "en"),
             points=seed.get("points", 0), created=seed.get("created_date") or fmt(time.time()),
             email_verified=0, google=0, tnc_pending=False, popup_seen=bool(seed.get("created_date")), vouchers=[], addresses=[],
             favorites=[], cart={}, inbox=[], wallets={}, point_history=[], default_pymtd=0,
             subscription=None, referred_by=None, referrals=[], used_public=[], reviews={})
    u["user_code"] = "DEMO%04d" % u["user_id"]
    S["users"][u["user_id"]] = u
    return u


def give_voucher(u, prm_id, source="", extra=None):
    vc_id = seq("voucher", 5001)
    v = dict(vc_id=vc_id, prm_id=prm_id, vc_code="%s-%d" % (S["promos"][prm_id].get("prm_code", "VC"), vc_id),
             used=False, created=time.time(), source=source)
    v.update(extra or {})
    u["vouchers"].append(v)
    return v


# ---------------------------------------------------------------- helpers

def now():
    return time.time()


def fmt(ts, country_id=2, date_only=False, wall=False):
    """The app reads these texts ("yyyy-MM-dd HH:mm:ss", SimpleDateFormat without a zone) on the device's clock, as
    it shows the epoch fields (payment_timeout); the device is this machine (the stand-in serves 127.0.0.1), so
    they go out in its local time. wall: the country's own clock, as the app writes last_seen (VoucherListFragment
    shifts it to Jakarta)."""
    off = D.get("country_by_id", {}).get(country_id, {}).get("utc_offset", 7)
    dt = datetime.fromtimestamp(ts, timezone(timedelta(hours=off))) if wall else datetime.fromtimestamp(ts)
    return dt.strftime("%Y-%m-%d" if date_only else "%Y-%m-%d %H:%M:%S")


def setting(name):
    env = os.environ.get("STUB_" + name.upper())
    return float(env) if env else D["settings"][name]


def norm_phone(p):
    d = re.sub(r"\D", "", str(p or ""))
    for c in D["countries"]:
        code = re.sub(r"\D", "", c["country_prefix_number"])
        if d.startswith(code):
            return d[len(code):]
    return d[1:] if d.startswith("0") else d


def user_by_phone(phone):
    n = norm_phone(phone)
    return next((u for u in S["users"].values() if not u.get("deleted") and norm_phone(u["user_phone"]) == n), None) if n else None


def to_int(v, default=0):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return default


def to_float(v, default=0.0):
    try:
        return float(v)
    except (TypeError, ValueError):
        return default


def km_between(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def money(v, cid):
    return round(v, 2) if D["country_by_id"].get(cid, {}).get("country_currency_code") != "IDR" else float(round(v))


def by_country(m, cid):
    return (m or {}).get(str(cid), 0)


def paged(items, ctx, per_default=10):
    page = max(1, to_int(ctx.arg("page"), 1))
    per = max(1, to_int(ctx.arg("perpage", ctx.arg("per_page")), per_default))
    return {"data": items[(page - 1) * per: page * per], "total_row": len(items), "total_page": math.ceil(len(items) / per),
            "no_per_page": per, "page": page}


class Ctx:
    def __init__(self, method, path, query, body, headers):
        self.method, self.path, self.query, self.body, self.headers = method, path, query, body, headers
        self.session = self.user = None
        self.host = headers.get("host") or "127.0.0.1:%d" % PORT

    def arg(self, name, default=None):
        v = self.body.get(name) if isinstance(self.body, dict) else None
        return self.query.get(name, default) if v is None else v

    def need(self, name, cast=str):
        v = self.arg(name)
        if v is None or v == "" or (cast is int and to_int(v, None) is None):
            fail("gen002", f=name)
        return cast(to_int(v) if cast is int else v)

    def img(self, name):
        return "http://%s/img/%s.png" % (self.host, name) if name else ""

    def lang(self):
        lang = (self.user or {}).get("lang") or self.headers.get("accept-language", "en")
        return "id" if lang[:2] in ("in", "id") else "en"


# ---------------------------------------------------------------- auth / sessions

def new_session(user_id=None):
    access, refresh = secrets.token_hex(16), secrets.token_hex(16)
    t = now()
    S["sessions"][access] = dict(user_id=user_id, exp=t + setting("access_token_ttl"), refresh=refresh)
    S["refresh"][refresh] = dict(access=access, exp=t + setting("refresh_token_ttl"))
    return access, refresh


def resolve_session(ctx, level):
    tok = ctx.headers.get("access-token")
    s = S["sessions"].get(tok) if tok else None
    if s and s["exp"] < now():
        s = None
    if s:
        ctx.session = s
        ctx.user = S["users"].get(s["user_id"]) if s["user_id"] else None
        if ctx.user and ctx.user.get("deleted"):
            ctx.user = None
    if level in ("token", "user") and not s:
        fail("auth007")
    if level == "user" and not ctx.user:
        fail("auth009")


def bind_user(ctx, u):
    """Binds u to the caller's session (or a new one) and returns the sign-in payload."""
    s = ctx.session
    if s is None:
        access, refresh = new_session(u["user_id"])
    else:
        s["user_id"] = u["user_id"]
        access = next(k for k, v in S["sessions"].items() if v is s)
        refresh = s["refresh"]
    ctx.user = u
    u["pin_fails"] = 0
    return dict(profile_json(ctx, u), is_pin=bool(u["pin"]), access_token=access, refresh_token=refresh)


def check_code(phone, code):
    rec = S["codes"].get(norm_phone(phone))
    if not rec or rec["exp"] < now() or rec["fails"] >= 5:
        fail("auth004")
    if str(code) != rec["code"]:
        rec["fails"] += 1
        fail("auth003")
    del S["codes"][norm_phone(phone)]


def issue_code(phone, method="sms"):
    code = "%04d" % secrets.randbelow(10000)
    S["codes"][norm_phone(phone)] = dict(code=code, exp=now() + setting("login_code_ttl"), phone=phone, method=method, fails=0)
    print("[stand-in] sign-in code for %s (%s): %s" % (phone, method, code), flush=True)
    return code


# ---------------------------------------------------------------- JSON builders

def country_fields(cid):
    c = D["country_by_id"].get(cid, {})
    return {k: c.get(k, "") for k in ("country_code_iso2", "country_code_iso3", "country_currency_code",
                                      "country_currency_label")}


def profile_json(ctx, u):
    iso = D["country_by_id"].get(u["country_id"], {}).get("country_code_iso2", "ID").lower()
    return dict(user_id=u["user_id"], user_name=u["user_name"], user_code=u["user_code"], user_phone=u["user_phone"],
                user_gender=u["user_gender"], user_birthday=u["user_birthday"], user_email=u["user_email"],
                user_email_verified=u["email_verified"], user_tnc_confirm=1, user_img="", user_status="active",
                user_access_agent="android", is_google_sosmed=u["google"], country_id=u["country_id"],
                need_to_agree_privacy_policy=u["tnc_pending"], need_to_agree_terms_and_conditions=u["tnc_pending"],
                created_date=u["created"], user_lang=u["lang"], is_pin=bool(u["pin"]), user_point=u["points"],
                user_point_list={iso: {"user_point": u["points"]}},
                features=[{"feature_key": "tnc", "feature_status": "active" if u["tnc_pending"] else "inactive"}])


def store_open(st, t=None):
    off = D["country_by_id"][st["country_id"]]["utc_offset"]
    local = datetime.fromtimestamp(t or now(), timezone(timedelta(hours=off))).strftime("%H:%M")
    return st["st_status"] == "active" and (not setting("enforce_store_hours") or st["st_open"] <= local < st["st_close"])


def store_json(ctx, st, detail=False):
    d = {k: v for k, v in st.items() if k.startswith("st_")}
    d.update(country_fields(st["country_id"]), country_id=st["country_id"], st_img=[ctx.img(i) for i in st["st_img"]],
             st_is_open=1 if store_open(st) else 0, st_link="", st_distance=0.0)
    lat, lng = to_float(ctx.arg("lat"), None), to_float(ctx.arg("long"), None)
    if lat is not None and lng is not None:
        d["st_distance"] = round(km_between(lat, lng, st["st_lat"], st["st_long"]) * 1000, 1)
    if detail:
        sched = []
        for day in range(3):
            t = now() + day * 86400
            slot = {"open": st["st_open"], "close": st["st_close"], "is_open": st["st_status"] == "active"}
            sched.append({fmt(t, st["country_id"], True): json.dumps({"pickup": slot, "delivery": dict(
                slot, is_open=slot["is_open"] and st["st_type"] != "pickup_only")})})
        d["st_schedule"] = sched
        if "estimate" in str(ctx.arg("additional_fields[]", "")):
            lo, hi = eta_minutes(st, ctx.arg("delivery_type") == "delivery")
            d["estimated_time_seconds"] = {"min": lo * 60, "max": hi * 60,
                                           "message": "Ready in %d-%d min" % (lo, hi)}
    return d


def eta_minutes(st, delivery=False):
    busy = sum(1 for o in S["orders"].values() if o["st_id"] == st["st_id"] and o["status"] in ("paid", "in_process"))
    lo, hi = st["prep_minutes"]
    extra = busy * 2 + (5 if st["st_crowd_level"] == "busy" else 0) + (20 if delivery else 0)
    return lo + extra, hi + extra


def addition_json(ctx, pa, pd, cid):
    cat = D["addcat_by_id"][pa["cat_id"]]
    price = by_country(pa["price"], cid)
    return dict(pa_id=pa["pa_id"], pd_id=pa["pa_id"], pd_main_id=pd["pd_id"], pd_name=pa["pd_name"],
                name_additional=pa["pd_name"], pd_code=pa["pd_code"], pd_image="", pd_img="", pd_final_price=price,
                pd_basic_discount=0, is_default=pa["is_default"], is_recommended=0, stpd_status="active",
                pa_sort=pa["pa_sort"], pa_order=pa["pa_sort"], pd_max_items=1, cat_id=cat["cat_id"],
                cat_name=cat["cat_name"], cat_order=cat["cat_order"], cat_group=cat["cat_group"])


def addcat_json(ctx, cat, pd, cid):
    adds = [addition_json(ctx, a, pd, cid) for a in D["additionals"] if a["cat_id"] == cat["cat_id"]]
    rules = {"able_combine_category": 0, "max_qty": cat["max_items"], "min_free": 0,
             "is_multiple": "multiple" if cat["is_multiple"] else "single", "max_items": cat["max_items"],
             "is_required": cat["is_required"]}
    return dict(cat_id=cat["cat_id"], cat_name=cat["cat_name"], cat_desc=cat["cat_desc"], cat_order=cat["cat_order"],
                cat_img="", cat_label=cat["cat_name"], cat_label_image="", is_group_category=0,
                is_multiple=cat["is_multiple"], max_items=cat["max_items"], is_required=cat["is_required"],
                cat_group=cat["cat_group"], cat_rules=rules, pd_additional=adds)


def stock_status(pd, st):
    if not st or st["st_id"] not in pd["stores"]:
        return "inactive"
    return "out_of_stock" if st["st_id"] in pd["out_of_stock"] else "active"


def product_json(ctx, pd, st=None, cid=None):
    cid = st["country_id"] if st else (cid or to_int(ctx.headers.get("country-id"), 2))
    cat = D["cat_by_id"][pd["cat_id"]]
    price, disc = by_country(pd["price"], cid), by_country(pd.get("discount"), cid)
    adds = [addcat_json(ctx, D["addcat_by_id"][c], pd, cid) for c in pd["additional_cats"]]
    extra = sum(max([a["pd_final_price"] for a in c["pd_additional"]] or [0]) for c in adds)
    fav = ctx.user and any(f["pd_id"] == pd["pd_id"] for f in ctx.user["favorites"])
    return dict(pd_id=pd["pd_id"], pd_bundle_id=0, pd_name=pd["pd_name"], pd_desc=pd["pd_desc"], pd_url="",
                pd_code=pd["pd_code"], pd_img=ctx.img(pd["img"]), pd_images=ctx.img(pd["img"]), pd_status="active",
                pd_order=pd["pd_id"], pd_type_code="main", pd_type_id=pd.get("pd_type_id", 1), pd_type="main", is_new=pd["is_new"],
                pd_parent_id=0, is_favourite=1 if fav else 0, is_favorited=bool(fav), is_default=0,
                cat_id=cat["cat_id"], cat_name=cat["cat_name"], cat_order=cat["cat_order"], cat_type=cat["cat_type"],
                pd_final_price=price, pd_basic_discount=disc, pd_final_price_min=price - disc,
                pd_final_price_max=price - disc + extra, stpd_status=stock_status(pd, st) if st else "active",
                has_additional=1 if adds else 0, has_large_cup=1 if 10 in pd["additional_cats"] else 0,
                pd_additional=adds, country_id=cid)


def promo_of(v):
    return S["promos"][v["prm_id"]]


def voucher_json(ctx, v, promo=None, applicable=None, disc=0.0):
    p = promo or promo_of(v)
    rules = {"disc_type": p["disc_type"], "min_order": p.get("min_order", 0), "disc_nominal": p.get("disc_nominal", 0),
             "disc_percent": p.get("disc_percent", 0), "max_disc": p.get("max_disc", 0)}
    pd = D["product_by_id"].get(p.get("pd_id"))
    d = dict(vc_id=(v or {}).get("vc_id", 0), vc_code=(v or {}).get("vc_code", p.get("prm_code", "")), prm_id=p["prm_id"],
             prm_name=p["prm_name"], prm_banner=ctx.img(p.get("prm_banner")), prm_status="active",
             prm_start=p["prm_start"], prm_end=p["prm_end"], created_date=fmt((v or {}).get("created", now())),
             prm_rules=json.dumps(rules), prm_discount_type=p["prm_discount_type"],
             prm_campaign_type="subscription" if (v or {}).get("source") == "subscription" else "promo",
             prm_short_description=p.get("prm_short_description", ""), prm_overview=p.get("prm_short_description", ""),
             prm_how_to_use="Pick the voucher at checkout.", prm_tnc="One voucher per order.", prm_info="",
             pd_id=p.get("pd_id", 0), vc_limit_status="fully_used" if (v or {}).get("used") else "available",
             gs_id=(v or {}).get("gs_id", 0), is_subs=(v or {}).get("source") == "subscription", is_valid_distance=True,
             st_list=[s["st_name"] for s in D["stores"] if s["country_id"] == p.get("country_id", 2)],
             pd_list={}, pd_list_img={}, pd_list_free={}, pd_list_img_free={})
    if pd:
        d["pd_list_free"] = {"free": [pd["pd_name"]]}
        d["pd_list_img_free"] = {"free": [{"pd_name": pd["pd_name"], "pd_img": ctx.img(pd["img"])}]}
    if applicable is not None:
        d.update(is_applicable=applicable, total_disc_dominal=disc,
                 applicable_data={"total_disc_nominal": disc, "additional_message": "" if applicable else
                                  "Minimum order %s" % p.get("min_order", 0)})
    return d


def payment_json(ctx, pm, u=None):
    d = {k: v for k, v in pm.items() if k.startswith("pymtd_")}
    d.update(pymtd_img=ctx.img(pm["pymtd_img"]), pymtd_alt_img=ctx.img(pm["pymtd_alt_img"]),
             default_pymtd=1 if u and u["default_pymtd"] == pm["pymtd_id"] else 0, is_new=0, ui_exposure=1,
             pymtd_subscr_status="active" if pm["subscription"] else "inactive", updated_date=fmt(now()))
    return d


# ---------------------------------------------------------------- cart pricing

def find_user_voucher(u, code):
    code = str(code)
    v = next((x for x in u["vouchers"] if x["vc_code"].lower() == code.lower()), None)
    if v:
        return v, promo_of(v)
    p = next((p for p in S["promos"].values() if p.get("public") and p.get("prm_code", "").lower() == code.lower()), None)
    if p:
        return None, p
    return None, None


def voucher_discount(p, lines, subtotal, delivery_fee):
    if p["disc_type"] == "freecup":
        prices = [l["unit"] for l in lines if l["pd_id"] == p.get("pd_id")]
        return max(prices) if prices else 0.0
    base = delivery_fee if p["prm_discount_type"] == "delivery" else subtotal
    d = p.get("disc_nominal", 0) if p["disc_type"] == "nominal" else base * p.get("disc_percent", 0) / 100.0
    if p.get("max_disc"):
        d = min(d, p["max_disc"])
    return min(d, base)


def voucher_usable(u, v, p, st, subtotal):
    """Returns None when usable, else the error code and its fields."""
    if v and v["used"]:
        return "vc003", {"c": v["vc_code"]}
    if not v and p["prm_id"] in u["used_public"]:
        return "vc003", {"c": p["prm_code"]}
    if st and p.get("country_id", st["country_id"]) != st["country_id"]:
        return "vc004", {"c": (v or {}).get("vc_code", p.get("prm_code"))}
    if subtotal < p.get("min_order", 0):
        return "vc002", {"c": (v or {}).get("vc_code", p.get("prm_code")), "m": money_text(p["min_order"], st["country_id"] if st else p.get("country_id"))}
    return None


def address_of(u, cd):
    uadd_id = to_int(cd.get("uadd_id"))
    if uadd_id > 0:  # a searched place (uadd_id -99) is the temporary address as sent
        a = next((a for a in u["addresses"] if a["uadd_id"] == uadd_id), None)
        if not a:
            fail("add001")
        return a
    t = cd.get("uadd_temporary") or {}
    if to_float(t.get("uadd_lat")) or to_float(t.get("uadd_long")):
        return dict(t, uadd_id=0, uadd_lat=to_float(t.get("uadd_lat")), uadd_long=to_float(t.get("uadd_long")))
    return None


def gift_product(pd_id):
    return next((g for g in D["gift"]["vouchers"] if g["pd_id"] == pd_id), None)


def price_cart(ctx, u, body, strict=False):
    """Computes the cart summary from a cart JSON ({cart_data, products}); returns (payload, computed)."""
    cd = dict(body.get("cart_data") or {})
    items = body.get("products") or []
    st = D["store_by_id"].get(to_int(cd.get("st_id")))
    if to_int(cd.get("st_id")) and not st:
        fail("str001")
    cid = st["country_id"] if st else u["country_id"]
    delivery = cd.get("delivery") or "pickup"
    lines, out_products = [], []
    for it in items:
        pd_id, qty = to_int(it.get("pd_id")), to_int(it.get("cartpd_qty"), 1)
        if qty <= 0:
            continue
        g = gift_product(pd_id)
        if g:
            unit = float(g["voucher_price"])
            gd = dict(it.get("gift_detail") or {})
            ru = user_by_phone(gd.get("recipient_phone", "")) if gd.get("is_registered") else None
            if ru:  # the app sends no username: the backend names the registered recipient
                gd["recipient_user_name"] = ru["user_name"]
            lines.append(dict(pd_id=pd_id, name=g["pd_name"], qty=qty, unit=unit, total=unit * qty, adds=[],
                              gift=gd, cat_id=0, code="GIFT-%d" % pd_id, img=""))
            out_products.append(dict(pd_id=pd_id, pd_name=g["pd_name"], pd_code="GIFT-%d" % pd_id, cartpd_qty=qty,
                                     cartpd_final_price=unit, cartpd_basic_discount=0, pd_final_price=unit,
                                     pd_basic_discount=0, pd_bundle_id=0, pd_additionals=[],
                                     gift_detail=gd))
            continue
        pd = D["product_by_id"].get(pd_id)
        if not pd:
            fail("prd001")
        if not st:
            fail("gen002", f="cart_data.st_id")
        if st["st_id"] not in pd["stores"]:
            fail("crt014", p=pd["pd_name"])
        if st["st_id"] in pd["out_of_stock"]:
            fail("crt015", p=pd["pd_name"])
        chosen = {}
        for a in it.get("pd_additionals") or []:
            pa = D["add_by_id"].get(to_int(a.get("pa_id")))
            if not pa or pa["cat_id"] not in pd["additional_cats"]:
                fail("crt016", p=pd["pd_name"])
            total_q = to_int(a.get("pa_qty", a.get("pd_qty")), qty)
            free_q = to_int(a.get("free_qty"), 0)
            prev = chosen.get(pa["pa_id"], (0, 0))
            chosen[pa["pa_id"]] = (prev[0] + total_q, prev[1] + free_q)
        for cat_id in pd["additional_cats"]:  # required choices left out get the default option
            cat = D["addcat_by_id"][cat_id]
            if cat["is_required"] and not any(D["add_by_id"][p]["cat_id"] == cat_id for p in chosen):
                dflt = next(a for a in D["additionals"] if a["cat_id"] == cat_id and a["is_default"])
                chosen[dflt["pa_id"]] = (qty, 0)
        base, disc = by_country(pd["price"], cid), by_country(pd.get("discount"), cid)
        add_unit, adds_out = 0.0, []
        for pa_id, (tq, fq) in sorted(chosen.items()):
            pa = D["add_by_id"][pa_id]
            price = by_country(pa["price"], cid)
            add_unit += price * max(tq - fq, 0) / qty
            adds_out.append(dict(addition_json(ctx, pa, pd, cid), pd_qty=tq, free_qty=fq))
        unit = base - disc + add_unit
        lines.append(dict(pd_id=pd_id, name=pd["pd_name"], qty=qty, unit=unit, total=unit * qty, adds=adds_out,
                          cat_id=pd["cat_id"], code=pd["pd_code"], img=pd["img"], base=base, disc=disc, gift=None))
        prod = product_json(ctx, pd, st)
        prod.update(cartpd_qty=qty, cartpd_final_price=base, cartpd_basic_discount=disc, pd_additionals=adds_out,
                    preset_id=to_int(it.get("preset_id")), is_carousel=to_int(it.get("is_carousel")),
                    is_suggestion=to_int(it.get("is_suggestion")), is_fix_bundle=False, pd_bundle_id=0)
        out_products.append(prod)
    subtotal = sum(l["total"] for l in lines)
    # delivery fee from distance, courier and quantity tiers
    addr, dist_km, fee, reach = None, 0.0, 0.0, "address_not_set"
    if delivery == "delivery":
        if st and st["st_type"] == "pickup_only":
            fail("str003", m="delivery")
        addr = address_of(u, cd)
        if addr and st:
            dist_km = km_between(addr["uadd_lat"], addr["uadd_long"], st["st_lat"], st["st_long"])
            far = dist_km > setting("max_delivery_km")
            if far and strict:  # a delivery it can't make is not ordered (add025)
                fail("add025", km=round(dist_km, 1))
            reach = "address_unreachable" if far else "address_reachable"  # its summary says so, unpriced
            courier = next((c for c in D["couriers"] if c["courier_code"] == cd.get("courier_code")), D["couriers"][0])
            fee = (by_country(D["settings"]["delivery_fee_base"], cid) +
                   by_country(D["settings"]["delivery_fee_per_km"], cid) * math.ceil(dist_km)) * courier["multiplier"]
            if not far:
                cd["courier_code"] = courier["courier_code"]
            qty_all = sum(l["qty"] for l in lines)
            tier = max([t for t in D["courier_tiers"] if qty_all >= t["tier_min_qty"]], key=lambda t: t["tier_min_qty"],
                       default=None)
            fee = 0.0 if far else max(fee - (tier["tier_price"] if tier else 0), 0)
        elif strict:
            fail("crt018")
    elif st and st["st_type"] == "delivery_only":
        fail("str003", m="pickup")
    # vouchers: explicit codes first, then auto-apply of the best one when asked
    vc_detail, discount, deli_disc, used = [], 0.0, 0.0, []
    codes = list(cd.get("vc_codes") or []) + list(cd.get("delivery_vc_codes") or [])
    if not codes and (to_int(cd.get("auto_apply_vc")) or to_int(cd.get("auto_apply_delivery_vc"))):
        best = {}
        for v in u["vouchers"]:
            p = promo_of(v)
            if voucher_usable(u, v, p, st, subtotal) is None:
                d = voucher_discount(p, lines, subtotal, fee)
                kind = p["prm_discount_type"]
                if d > best.get(kind, (0, None))[0] and (kind == "order" and to_int(cd.get("auto_apply_vc")) or
                                                         kind == "delivery" and to_int(cd.get("auto_apply_delivery_vc"))):
                    best[kind] = (d, v["vc_code"])
        codes = [c for _, c in best.values()]
    for code in codes:
        v, p = find_user_voucher(u, code)
        if not p:
            fail("vc001")
        bad = voucher_usable(u, v, p, st, subtotal)
        if bad:
            fail(bad[0], **bad[1])
        if any(x[1]["prm_discount_type"] == p["prm_discount_type"] for x in used):
            continue  # one voucher per kind
        d = voucher_discount(p, lines, subtotal, fee)
        if p["prm_discount_type"] == "delivery":
            deli_disc += d
        else:
            discount += d
        used.append((v, p))
        vc_detail.append(voucher_json(ctx, v, p, True, d))
    deli_disc = min(deli_disc, fee)
    discount = min(discount, subtotal)
    # points
    rate = by_country(D["settings"]["points_per_currency"], cid)
    due = subtotal - discount + fee - deli_disc
    use_points = to_int(cd.get("point")) == 1
    pts = min(u["points"], int(due * setting("point_value"))) if use_points else 0
    pts_conv = money(pts / setting("point_value"), cid)
    total = money(max(due - pts_conv, 0), cid)
    bonus = int((subtotal - discount) * rate)
    pm = D["pay_by_id"].get(to_int(cd.get("pymtd_id")) or u["default_pymtd"])
    cart_data = dict(cd, st_id=st["st_id"] if st else 0, cart_id=u["user_id"], user_id=u["user_id"], delivery=delivery,
                     pymtd_id=pm["pymtd_id"] if pm else 0, pymtd_code=pm["pymtd_code"] if pm else "",
                     vc_detail=vc_detail, vc_visible="1", point=1 if use_points else 0,
                     is_flashsale_avaiable=False, uadd_id=(addr or {}).get("uadd_id", to_int(cd.get("uadd_id"))),
                     uadd_temporary=cd.get("uadd_temporary") or {})
    payload = dict(cart_data=cart_data, products=out_products, user_id=u["user_id"],
                   disc_type=used[0][1]["disc_type"] if used else "", disc_label=", ".join(p["prm_name"] for _, p in used),
                   promo_type="voucher" if used else "", uor_subtotal=money(subtotal, cid),
                   uor_estimated_subtotal=money(subtotal, cid), uor_delivery_fee=money(fee - deli_disc, cid),
                   uor_estimated_delivery_fee=money(fee, cid), uor_discount=money(discount, cid), uor_total=total,
                   uor_add_on=[], upt_balance=u["points"], uor_point_total=pts, uor_point_total_conv=pts_conv,
                   calculate_bonus_point=bonus, cashback_point=0, is_double_point=0,
                   is_donate_point=to_int(cd.get("point_donate")), reachable_status=reach,
                   potential_loyalty_amount=bonus, vc_delivery_discount_curr=money(deli_disc, cid),
                   vc_delivery_discount_next=0, vc_delivery_discount_min_price=0, vc_delivery_curr_total_cart=money(subtotal, cid),
                   distance_km=round(dist_km, 2), courier_info={"courier_code": cd.get("courier_code", ""),
                   "courier_vendor": next((c["courier_vendor"] for c in D["couriers"] if c["courier_code"] == cd.get("courier_code")), "")},
                   offers={"eligible_for_subscription_offer": False}, **country_fields(cid))
    computed = dict(store=st, cid=cid, lines=lines, subtotal=subtotal, fee=fee, deli_disc=deli_disc, discount=discount,
                    points=pts, points_conv=pts_conv, total=total, bonus=bonus, used=used, pm=pm, addr=addr,
                    dist_km=dist_km, delivery=delivery, notes=cd.get("notes", ""), cd=cart_data)
    return payload, computed


# ---------------------------------------------------------------- orders

STEPS = {"pickup": ["paid", "in_process", "in_process", "ready_for_pickup", "ready_for_pickup", "completed"],
         "delivery": ["paid", "in_process", "in_process", "on_delivery", "on_delivery", "completed"],
         "gift": ["paid", "completed"]}
LABELS = {"waiting_for_payment": "Waiting for payment", "paid": "Paid", "in_process": "Being made",
          "ready_for_pickup": "Ready for pickup", "on_delivery": "On the way", "completed": "Completed",
          "cancelled": "Cancelled"}


def notify(u, title, text, link=""):
    u["inbox"].insert(0, dict(nb_id=seq("nb"), nbu_id=seq("nbu"), user_id=u["user_id"], nb_title=title, nb_text=text,
                              nb_img="", nb_link=link, nb_nav="", isdeleted=0, created=now()))


def history_type(key):
    """The lylhis_type_id of a history kind ("earned", "redeemed", "checkout"). Type 1 is "All", which the
    app's LoyaltyHistoryViewModel.applyFilter treats as show-everything, so no entry carries it."""
    return next(t["lylhis_type_id"] for t in D["loyalty"]["history_types"] if t.get("key") == key)


def add_points(u, amount, kind, title, order=None):
    type_id = history_type(kind)
    u["points"] += amount
    u["point_history"].insert(0, dict(ulylhis_id=seq("lylhis"), ulylhis_amount=amount, ulyl_reward_title=title,
                                      lylhis_type_id=type_id, st_id=order["st_id"] if order else 0,
                                      uorpd_total_qty=sum(l["qty"] for l in order["lines"]) if order else 0,
                                      uor_total=order["total"] if order else 0, created=now()))


def set_status(o, status, at):
    o["status"] = status
    o["track"].append(dict(uortr_id=len(o["track"]) + 1, uortr_text=LABELS[status], at=at))
    u = S["users"][o["user_id"]]
    notify(u, "Order %s" % o["code"], "Your order is now: %s." % LABELS[status].lower(), "order/%d" % o["id"])


def refund(o):
    u = S["users"][o["user_id"]]
    if o["points"]:
        add_points(u, o["points"], "checkout", "Refund for %s" % o["code"], o)
    for v, p in o["used"]:
        if v:
            v["used"] = False
        elif p["prm_id"] in u["used_public"]:
            u["used_public"].remove(p["prm_id"])


def advance(o):
    """Moves an order along its status track according to the clock."""
    t = now()
    if o["status"] == "waiting_for_payment" and t > o["created"] + setting("payment_timeout_seconds"):
        o["cancelled_status"] = "success"
        set_status(o, "cancelled", o["created"] + setting("payment_timeout_seconds"))
        refund(o)
    if o["status"] in ("cancelled", "waiting_for_payment", "completed") or not o.get("paid_at"):
        return o
    steps = STEPS["gift" if o["kind"] == "gift" else "delivery" if o["delivery"] == "delivery" else "pickup"]
    step = setting("order_step_seconds")
    k = min(int((t - o["paid_at"]) / step), len(steps) - 1)
    for i in range(steps.index(o["status"]) + 1, k + 1):
        if steps[i] != o["status"]:
            if steps[i] == "completed":
                complete_order(o, o["paid_at"] + i * step)
            else:
                set_status(o, steps[i], o["paid_at"] + i * step)
    return o


def complete_order(o, at):
    """Marks o completed, credits its bonus points and the referrer (by the clock in advance(), or by the user
    through PUT order/complete/{id})."""
    set_status(o, "completed", at)
    u = S["users"][o["user_id"]]
    add_points(u, o["bonus"], "earned", "Order %s" % o["code"], o)
    credit_referrer(u)


def mark_paid(o):
    if o["status"] == "waiting_for_payment":
        o["paid_at"] = now()
        set_status(o, "paid", o["paid_at"])
        for line in o["lines"]:
            if line.get("gift"):
                create_gift(o, line)
    return o


def expire(x):
    """An unpaid subscription or package order is cancelled at its payment deadline, as orders are in advance()."""
    if x["status"] == "waiting_for_payment" and now() > x["created"] + setting("payment_timeout_seconds"):
        x.update(status="cancelled", cancelled=x["created"] + setting("payment_timeout_seconds"))
    return x


def check_min_total(pm, total):
    if total < pm.get("min_total", 0):  # card (68) needs Rp10.000, as PaymentViewModel.selectPaymentMethod assumes
        fail("pym001")


def place_order(ctx, u, comp, kind="order"):
    st, pm = comp["store"], comp["pm"]
    oid = seq("order", 1001)
    day_key = (st["st_id"] if st else 0, fmt(now(), comp["cid"], True))
    o = dict(id=oid, code="DEMO-%06d" % oid, hash=secrets.token_hex(8), user_id=u["user_id"],
             st_id=st["st_id"] if st else 0, cid=comp["cid"], delivery=comp["delivery"], status="waiting_for_payment",
             created=now(), paid_at=None, lines=comp["lines"], subtotal=comp["subtotal"], fee=comp["fee"],
             deli_disc=comp["deli_disc"], discount=comp["discount"], points=comp["points"],
             points_conv=comp["points_conv"], total=comp["total"], bonus=comp["bonus"], used=comp["used"],
             pymtd_id=pm["pymtd_id"], addr=comp["addr"], notes=comp["notes"], track=[], cancelled_status="",
             queue=seq("queue:%s:%s" % day_key), review=None, kind=kind)
    S["orders"][oid] = o
    if o["points"]:
        add_points(u, -o["points"], "checkout", "Used on %s" % o["code"], o)
    for v, p in o["used"]:
        if v:
            v["used"], v["used_at"] = True, now()
        else:
            u["used_public"].append(p["prm_id"])
    if o["delivery"] == "delivery":  # a rider of the chosen courier (data.json) is assigned, and stays with the order
        c = next((c for c in D["couriers"] if c["courier_code"] == comp["cd"].get("courier_code")), D["couriers"][0])
        o["courier"] = dict(c["riders"][(seq("rider:" + c["courier_code"]) - 1) % len(c["riders"])], vendor=c["courier_vendor"])
    o["track"].append(dict(uortr_id=1, uortr_text=LABELS["waiting_for_payment"], at=o["created"]))
    notify(u, "Order %s" % o["code"], "We received your order.", "order/%d" % oid)
    if o["total"] <= 0:  # nothing to pay; anything else waits for the provider (a test's _stub/pay/{id})
        mark_paid(o)
    return o


def payment_extras(ctx, o):
    """payment_timeout is the payment deadline in epoch seconds (0 once not waiting), as the app reads it
    (OrderCountdownViewModel.updateCountdown, CountdownHolder, ResultHandler time_limit); payment_countdown is the
    seconds left (PaymentResultParser)."""
    waiting = o["status"] == "waiting_for_payment"
    deadline = int(o["created"] + setting("payment_timeout_seconds")) if waiting else 0
    left = max(int(o["created"] + setting("payment_timeout_seconds") - now()), 0) if waiting else 0
    pm = D["pay_by_id"][o["pymtd_id"]]
    # the provider's payment page, which stays pending here (only a test's _stub/pay/{id} pays)
    confirm = stub_page(ctx, "pay-%d" % o["id"]) if o["status"] == "waiting_for_payment" else ""
    return dict(uor_id=o["id"], uor_code=o["code"], uor_total=o["total"], uor_date=fmt(o["created"], o["cid"]),
                uor_queue=o["queue"], uor_status=o["status"], payment_timeout=deadline, payment_countdown=left,
                redirect_url=confirm if pm["pymtd_code"] != "qris" else "", qr_string=("DEMOQR|%s|%s" % (o["code"], o["total"]))
                if pm["pymtd_code"] == "qris" and left else "", stripe_url=confirm if pm["pymtd_code"] == "card" else "",
                deepLink=confirm if pm["pymtd_code"] == "cc_doku" else "",  # the DOKU card page (PaymentResultParser)
                pymtd_id=pm["pymtd_id"], pymtd_code=pm["pymtd_code"],
                # Google Pay takes the payment intent's client secret (the device's Google Pay is not ready here)
                payment={"google_pay": dict(country_code="ID", currency_code="IDR", label="Order %s" % o["code"],
                                            secret_key="pi_demo_%d_secret" % o["id"], uor_total=o["total"])}
                if pm["pymtd_code"] == "google_pay" and left else {})


def order_json(ctx, o, brief=False):
    advance(o)
    st = D["store_by_id"].get(o["st_id"], {})
    pm = D["pay_by_id"][o["pymtd_id"]]
    addr = o["addr"] or {}
    d = dict(uor_id=o["id"], uor_code=o["code"], uorsh_hash=o["hash"], uor_queue=o["queue"],
             uor_delivery_type=o["delivery"], uor_status=o["status"], uor_status_label=LABELS[o["status"]],
             uor_date=fmt(o["created"], o["cid"]), uor_type="online", user_id=o["user_id"],
             uor_subtotal=money(o["subtotal"], o["cid"]), uor_estimated_subtotal=money(o["subtotal"], o["cid"]),
             uor_delivery_fee=money(o["fee"] - o["deli_disc"], o["cid"]), uor_estimated_delivery_fee=money(o["fee"], o["cid"]),
             uor_discount=money(o["discount"], o["cid"]), uor_total=o["total"], uor_point_total=o["points"],
             uor_point_total_conv=o["points_conv"], calculate_bonus_point=o["bonus"], cashback_point=0,
             is_donate_point=0, disc_type=o["used"][0][1]["disc_type"] if o["used"] else "", uor_remarks=o["notes"],
             # "pending": an unpaid order can still be cancelled (OrderCountdownViewModel.canCancelOrder)
             cancelled_status=o["cancelled_status"] or ("pending" if o["status"] == "waiting_for_payment" else ""),
             is_review=bool(o["review"]),
             is_review_expired=o["status"] == "completed" and now() - o["created"] > 7 * 86400,
             payment_timeout=payment_extras(ctx, o)["payment_timeout"], is_scheduled=0,
             url_webview_e_receipt="http://%s/_stub/receipt/%d" % (ctx.host, o["id"]),
             url_webview_e_receipt_without_nav="http://%s/_stub/receipt/%d" % (ctx.host, o["id"]),
             payment_confirmed_by_frontend=0, st_id=o["st_id"], st_name=st.get("st_name", ""),
             st_address=st.get("st_address", ""), st_lat=st.get("st_lat", 0), st_long=st.get("st_long", 0),
             address=dict(st_id=o["st_id"], st_name=st.get("st_name", ""), st_address=st.get("st_address", ""),
                          st_lat=st.get("st_lat", 0), st_long=st.get("st_long", 0), **{k: v for k, v in addr.items()
                                                                                         if k.startswith("uadd_")}),
             payment=payment_json(ctx, pm), list_main_product=["%dx %s" % (l["qty"], l["name"]) for l in o["lines"]],
             total_product_qty=sum(l["qty"] for l in o["lines"]), uor_add_on=[], **country_fields(o["cid"]))
    if o["status"] in ("paid", "in_process"):
        step = setting("order_step_seconds")
        left = max(int(o["paid_at"] + 3 * step - now()), 0)
        d["estimated_time_seconds"] = {"min": left, "max": left + int(step), "delayed": False, "busy": False,
                                       "message": "Almost ready", "title_message": "Estimated time"}
    if brief:
        return d
    d["uor_vouchers"] = [dict(voucher_json(ctx, v, p), qty=1) for v, p in o["used"]]
    d["product"] = [dict(uorpd_id=o["id"] * 100 + i, pd_id=l["pd_id"], pd_bundle_id=0, pd_code=l["code"], pd_type_id=1,
                         pd_type="main", cat_id=l["cat_id"], cat_name=D["cat_by_id"].get(l["cat_id"], {}).get("cat_name", "Gift"),
                         pd_img=ctx.img(l["img"]), uorpd_name=l["name"], uorpd_qty=l["qty"],
                         uorpd_new_final_price=money(l["total"] + l.get("disc", 0) * l["qty"], o["cid"]), uorpd_basic_discount=money(l.get("disc", 0), o["cid"]),
                         additional=[dict(pa_id=a["pa_id"], uorpd_name=a["pd_name"], pd_main_id=l["pd_id"], pd_id=a["pa_id"],
                                          pd_code=a["pd_code"], cat_id=a["cat_id"], uorpd_final_price=a["pd_final_price"],
                                          uorpd_basic_discount=0, uorpd_total=a["pd_final_price"] * (a["pd_qty"] - a["free_qty"]),
                                          uorpd_qty=a["pd_qty"], uorpd_free_qty=a["free_qty"]) for a in l["adds"]],
                         gift_detail=l.get("gift") or None) for i, l in enumerate(o["lines"])]
    for p in d["product"]:
        if p["gift_detail"] is None:
            del p["gift_detail"]
    d["track"] = [dict(uortr_id=t["uortr_id"], uortr_text=t["uortr_text"], uortr_date=fmt(t["at"], o["cid"]))
                  for t in o["track"]]
    d["courier"] = dict(uorcr_id=o["id"], uorcr_vendor=o["courier"]["vendor"], uorcr_driver_name=o["courier"]["name"],
                        uorcr_driver_phone=o["courier"]["phone"], uorcr_url="http://%s/_stub/track/%d" % (ctx.host, o["id"])) if o["status"] == "on_delivery" else {}
    if o["review"]:
        d["review_result"] = o["review"]
    return d


def user_order(ctx, oid):
    o = S["orders"].get(to_int(oid))
    if not o or o["user_id"] != ctx.user["user_id"]:
        fail("ord001")
    return advance(o)


def credit_referrer(u):
    ref = S["users"].get(u["referred_by"]) if u["referred_by"] else None
    if ref and u["user_id"] not in [r["user_id"] for r in ref["referrals"] if r["first_order"]]:
        for r in ref["referrals"]:
            if r["user_id"] == u["user_id"]:
                r["first_order"] = now()
        add_points(ref, D["referral"]["reward_points"], "earned", "Referral: %s" % u["user_name"])
        notify(ref, "Referral reward", "%s finished a first order." % u["user_name"])


def create_gift(o, line):
    g = line["gift"]
    gp = gift_product(line["pd_id"])
    promo_id = seq("promo", 1000)
    S["promos"][promo_id] = dict(prm_id=promo_id, prm_name=gp["pd_name"], prm_code="GIFT", prm_discount_type="order",
                                 disc_type="nominal", disc_nominal=gp["voucher_nominal"], min_order=0, max_disc=0,
                                 country_id=o["cid"], prm_short_description="Gift from %s" % S["users"][o["user_id"]]["user_name"],
                                 public=False, prm_banner="gift", prm_start=fmt(now()), prm_end="2099-12-31 23:59:59")
    gs_id = seq("gift", 1)
    S["gifts"][gs_id] = dict(gs_id=gs_id, uor_id=o["id"], sender=o["user_id"], prm_id=promo_id, claimed_by=None,
                             recipient_phone=g.get("recipient_phone", ""), recipient_name=g.get("recipient_name", ""),
                             message=g.get("message", g.get("gg_message", "")), gc_id=to_int(g.get("gc_id")),
                             created=now(), qty=line["qty"])
    rec = user_by_phone(g.get("recipient_phone"))
    if rec:
        notify(rec, "You got a gift", "%s sent you %s." % (S["users"][o["user_id"]]["user_name"], gp["pd_name"]),
               "gift/%d" % gs_id)


# ---------------------------------------------------------------- routing

ROUTES = []


def route(methods, pattern, auth=None):
    def deco(fn):
        for m in methods.split():
            ROUTES.append((m, re.compile("^(?:" + pattern + ")$"), fn, auth))
        return fn
    return deco


# ----- start-up

@route("GET", r"auth/get-version")
def r_version(ctx):
    return {"code": D["app"]["version"], "min_version": D["app"]["min_version"], "force_update": must_update(ctx)}


def must_update(ctx):
    """The app is below the published version and that version is forced. The app names its version in no request,
    so one without an app-version header counts as older than a version raised by _stub/app-version."""
    def parts(v):
        return [to_int(x) for x in str(v).split(".")]
    mine = ctx.headers.get("app-version")
    return bool(D["app"]["force_update"]) and (not mine or parts(mine) < parts(D["app"]["version"]))


@route("GET", r"feature-list")
def r_features(ctx):
    return D["features"]


@route("GET", r"banner/splash-screen")
def r_splash(ctx):
    t = fmt(now())
    return {"default_splashscreen": D["splash"]["default_splashscreen"],
            "splashscreens": [s for s in D["splash"]["splashscreens"] if s["start_date"] < t < s["end_date"]]}


@route("GET", r"country")
def r_country(ctx):
    out = []
    for c in D["countries"]:
        d = {k: v for k, v in c.items() if k != "utc_offset"}
        d["country_img"] = ctx.img(c["country_img"])
        out.append(d)
    return out


@route("GET", r"banner")
def r_banner(ctx):
    st_id, kind = to_int(ctx.arg("st_id")), ctx.arg("ban_type")
    return [dict(b, ban_img=ctx.img(b["ban_img"]), ban_link=stub_page(ctx, b["ban_page"]), is_published=1, stores=None)
            for b in D["banners"]
            if (not kind or b["ban_type"] == kind) and (not st_id or not b["stores"] or st_id in b["stores"])]


# ----- sign-in

@route("POST", r"auth/check-phone")
def r_check_phone(ctx):
    if len(norm_phone(ctx.need("phone"))) < 7:
        fail("auth001")
    u = user_by_phone(ctx.need("phone"))
    return {"is_registered": 1 if u else 0, "pin_status": 1 if u and u["pin"] else 0}


@route("POST", r"auth/req-login-code")
def r_req_code(ctx):
    phone = ctx.need("phone")
    if len(norm_phone(phone)) < 7:
        fail("auth001")
    method = "wa" if ctx.arg("method") == "wa" else "sms"
    issue_code(phone, method)
    return {"phone": phone, "method": method, "expired_in": int(setting("login_code_ttl")), "resend_in": 30,
            "is_registered": 1 if user_by_phone(phone) else 0}


@route("POST", r"auth/login")
def r_login(ctx):
    phone = ctx.need("phone")
    u = user_by_phone(phone)
    if not u:
        fail("auth002")
    check_code(phone, ctx.need("code"))
    if ctx.arg("vendor") == "google":
        u["google"] = 1
    return bind_user(ctx, u)


@route("POST", r"auth/login/pin")
def r_login_pin(ctx):
    u = user_by_phone(ctx.need("phone"))
    if not u:
        fail("auth002")
    if not u["pin"]:
        fail("auth010")
    maxi = int(setting("pin_max_attempts"))
    if u["pin_fails"] >= maxi:
        fail("auth025")
    if str(ctx.need("pin")) != u["pin"]:
        u["pin_fails"] += 1
        fail("auth025") if u["pin_fails"] >= maxi else fail("auth011", n=maxi - u["pin_fails"])
    return bind_user(ctx, u)


@route("POST", r"auth/phone/pin")
def r_phone_pin(ctx):
    u = user_by_phone(ctx.need("phone"))
    return {"status": bool(u and u["pin"]), "is_registered": 1 if u else 0}


@route("POST", r"auth/sign-up")
def r_sign_up(ctx):
    phone = ctx.need("phone")
    if user_by_phone(phone):
        fail("auth005")
    check_code(phone, ctx.need("code"))
    u = new_user(dict(user_name=ctx.need("name"), user_phone=phone, user_email=ctx.arg("email", ""),
                      country_id=to_int(ctx.arg("country_id"), 2) if to_int(ctx.arg("country_id"), 2) in D["country_by_id"] else 2,
                      points=0))
    ref = next((r for r in S["users"].values() if r["user_code"] == str(ctx.arg("referral_code", "")).upper()), None)
    if ref and ref is not u:
        u["referred_by"] = ref["user_id"]
        ref["referrals"].append(dict(user_id=u["user_id"], registered=now(), first_order=None))
        give_voucher(u, D["referral"]["friend_promo"][str(u["country_id"])], "referral")  # the share text's first-order discount
    add_points(u, D["new_user_reward"]["points"], "earned", D["new_user_reward"]["title"])
    notify(u, "Welcome", "Your account is ready.")
    return bind_user(ctx, u)


@route("POST", r"auth/pin/forgot", auth="user")
def r_pin_forgot(ctx):
    issue_code(ctx.user["user_phone"])
    ctx.user["pin_fails"] = 0
    return {"phone": ctx.user["user_phone"], "message": "A code to reset your PIN has been sent."}


@route("POST PUT", r"auth/pin", auth="user")
def r_pin_set(ctx):  # not in the app's visible sources (changePinWithOtp is missing); sets or changes the PIN
    u, pin = ctx.user, str(ctx.need("pin"))
    if not re.fullmatch(r"\d{6}", pin):
        fail("auth026")
    if u["pin"] and str(ctx.arg("old_pin", "")) != u["pin"]:
        check_code(u["user_phone"], ctx.need("code"))
    u.update(pin=pin, pin_fails=0)
    return {"is_pin": True}


@route("GET", r"auth/get-token")
def r_get_token(ctx):
    access, refresh = new_session()
    return {"access_token": access, "refresh_token": refresh, "expires_in": int(setting("access_token_ttl"))}


@route("GET POST", r"auth/refresh-token")
def r_refresh(ctx):
    tok = ctx.headers.get("refresh-token") or ctx.arg("refresh_token")
    rec = S["refresh"].pop(tok, None) if tok else None
    if not rec or rec["exp"] < now():
        fail("auth008")
    old = S["sessions"].pop(rec["access"], None)
    access, refresh = new_session(old["user_id"] if old else None)
    return {"access_token": access, "refresh_token": refresh, "expires_in": int(setting("access_token_ttl"))}


# ----- user

@route("GET", r"user/profile", auth="user")
def r_profile(ctx):
    return profile_json(ctx, ctx.user)


@route("PUT POST", r"user/profile", auth="user")
def r_profile_put(ctx):
    u = ctx.user
    for key in ("user_name", "user_email", "user_birthday", "user_gender"):
        v = ctx.arg(key)
        if v is None:
            continue
        if key == "user_email" and v and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", v):
            fail("gen002", f=key)
        if key == "user_birthday" and v and not re.fullmatch(r"\d{4}-\d{2}-\d{2}", v):
            fail("gen002", f=key)
        if key == "user_gender" and v not in ("", "male", "female"):
            fail("gen002", f=key)
        if key == "user_email" and v != u["user_email"]:
            u["email_verified"] = 0
        u[key] = v
    return profile_json(ctx, u)


@route("GET", r"user/profile/detail", auth="user")
def r_profile_detail(ctx):
    u = ctx.user
    seen = ctx.arg("last_seen")
    new = [v for v in u["vouchers"] if not v["used"] and (not seen or fmt(v["created"], u["country_id"], wall=True) > seen)]
    return dict(profile_json(ctx, u), vc_new_total=len(new))


@route("POST", r"user/notif", auth="user")
def r_user_notif(ctx):
    ctx.user["popup_seen"] = True
    return {"status": True}


@route("GET PUT", r"user/notif-setting", auth="user")
def r_notif_setting(ctx):
    """The user's notification opt-ins (email, sms, whatsapp: 1 or 0); a PUT sets those it names."""
    s = ctx.user.setdefault("notif_setting", {"email": 1, "sms": 1, "whatsapp": 1})
    if ctx.method == "PUT":
        s.update({k: 1 if to_int(ctx.body[k]) else 0 for k in s if k in ctx.body})
    return dict(s)


@route("POST", r"user/terms/agree", auth="user")
def r_terms(ctx):
    ctx.user["tnc_pending"] = False
    return profile_json(ctx, ctx.user)


@route("POST PUT", r"user/lang", auth="user")
def r_lang(ctx):
    lang = str(ctx.need("lang")).lower()
    ctx.user["lang"] = "in" if lang in ("in", "id") else "en"
    return {"lang": ctx.user["lang"]}


@route("POST", r"user/email/get-token", auth="user")
def r_email_token(ctx):
    if not ctx.user["user_email"]:
        fail("gen002", f="user_email")
    ctx.user["email_link"] = ctx.user["user_email"]  # verified when the user opens the link (a test: _stub/verify-email)
    return {"message": "A verification link was sent to %s." % ctx.user["user_email"]}


@route("POST", r"user/sosmed", auth="user")
def r_sosmed(ctx):
    ctx.need("token")
    ctx.user["google"] = 1 if ctx.arg("vendor", "google") == "google" else ctx.user["google"]
    return profile_json(ctx, ctx.user)


@route("DELETE", r"user/sosmed", auth="user")
def r_sosmed_del(ctx):
    ctx.user["google"] = 0
    return profile_json(ctx, ctx.user)


@route("GET", r"user/deactivate", auth="user")
def r_deact_reasons(ctx):
    return D["deactivate_reasons"]


@route("DELETE", r"user/deactivate", auth="user")
def r_deactivate(ctx):
    u = ctx.user
    if str(ctx.arg("is_pin")).lower() in ("true", "1"):
        if u["pin_fails"] >= int(setting("pin_max_attempts")):
            fail("auth025")
        if str(ctx.need("pin")) != u["pin"]:
            u["pin_fails"] += 1
            fail("auth011", n=max(int(setting("pin_max_attempts")) - u["pin_fails"], 0))
        u["pin_fails"] = 0
        return {"status": True}  # the PIN check; the code sent to the phone then confirms
    check_code(u["user_phone"], ctx.need("code"))
    u.update(deleted=True, user_phone="", pin=None)
    for tok in [k for k, s in S["sessions"].items() if s["user_id"] == u["user_id"]]:
        S["sessions"][tok]["user_id"] = None
    return {"status": True}


@route("GET", r"user/phone/(?P<phone>[^/]+)", auth="user")
def r_user_phone(ctx, phone):
    u = user_by_phone(phone)
    if not u:
        fail("auth002")
    return {"user_name": u["user_name"], "is_registered": 1}


@route("GET", r"user/address", auth="user")
def r_addresses(ctx):
    return {"data": [dict(a) for a in ctx.user["addresses"]], "limit_address": 10}


def address_fields(ctx, a):
    for k in ("uadd_title", "uadd_person", "uadd_phone", "uadd_street", "uadd_notes", "uadd_address"):
        if ctx.arg(k) is not None:
            a[k] = str(ctx.arg(k))
    for k in ("uadd_lat", "uadd_long"):
        if ctx.arg(k) is not None:
            a[k] = to_float(ctx.arg(k))
    if not (a.get("uadd_lat") or a.get("uadd_long")):
        fail("gen002", f="uadd_lat")
    return a


@route("POST", r"user/address", auth="user")
def r_address_add(ctx):
    u = ctx.user
    if len(u["addresses"]) >= 10:
        fail("gen002", f="limit_address")
    a = address_fields(ctx, dict(uadd_id=seq("address", 1), uadd_title="", uadd_person=u["user_name"],
                                 uadd_phone=u["user_phone"], uadd_street="", uadd_notes="", uadd_is_main=0))
    if not u["addresses"]:
        a["uadd_is_main"] = 1
    u["addresses"].append(a)
    return dict(a)


@route("PUT POST", r"user/address/(?P<aid>\d+)", auth="user")
def r_address_put(ctx, aid):
    a = next((a for a in ctx.user["addresses"] if a["uadd_id"] == int(aid)), None)
    if not a:
        fail("add001")
    return dict(address_fields(ctx, a))


@route("DELETE", r"user/address/?(?P<ids>[\d,]*)", auth="user")
def r_address_del(ctx, ids):
    wanted = {to_int(i) for i in (ids or str(ctx.arg("uadd_id", ""))).split(",") if i}
    if not wanted or not any(a["uadd_id"] in wanted for a in ctx.user["addresses"]):
        fail("add001")
    ctx.user["addresses"] = [a for a in ctx.user["addresses"] if a["uadd_id"] not in wanted]
    return {"deleted": sorted(wanted), "data": ctx.user["addresses"]}


@route("GET", r"notif-box", auth="user")
def r_inbox(ctx):
    # an order's message links to the order's e-receipt page (the app opens web links; it has no handler for "order/N")
    items = [{k: v for k, v in dict(n, created_date=fmt(n["created"], ctx.user["country_id"]), nb_link="http://%s/_stub/receipt/%s" % (
        ctx.host, n["nb_link"][6:]) if n["nb_link"].startswith("order/") else n["nb_link"]).items() if k != "created"}
             for n in ctx.user["inbox"]]
    return paged(items, ctx, 20)


@route("GET", r"wallpaper/story", auth="user")
def r_story(ctx):
    u = ctx.user
    lat, lng = to_float(ctx.arg("lat"), None), to_float(ctx.arg("long"), None)
    stores = [s for s in D["stores"] if s["st_status"] == "active" and s["country_id"] == u["country_id"]]
    if lat is not None and lng is not None:
        stores.sort(key=lambda s: km_between(lat, lng, s["st_lat"], s["st_long"]))
    hour = int(fmt(now(), u["country_id"])[11:13])
    greet = "Good morning" if hour < 12 else "Good afternoon" if hour < 18 else "Good evening"
    mine = sorted((advance(o) for o in S["orders"].values() if o["user_id"] == u["user_id"]), key=lambda o: -o["created"])
    ongoing = [o for o in mine if o["status"] not in ("completed", "cancelled")]
    unreviewed = [o for o in mine if o["status"] == "completed" and not o["review"]]
    done = [o for o in mine if o["status"] == "completed"]
    welcome = [h for h in u["point_history"] if h["ulyl_reward_title"] == D["new_user_reward"]["title"]]
    content = ("Your order %s: %s" % (ongoing[0]["code"], LABELS[ongoing[0]["status"]].lower()) if ongoing else
               "Another %s?" % done[0]["lines"][0]["name"] if done and done[0]["lines"] else "Your coffee is waiting")
    subs = {}
    for i, (key, orders) in enumerate((("ongoing_order", ongoing), ("unreview_order", unreviewed))):
        if orders:
            subs[key] = dict(sty_id=2 + i, template=key, tier=1 + i, weight=1, block_release_cooldown=86400,
                             data=[order_json(ctx, o) for o in orders])
    return dict(story=dict(sty_id=1, sty_name="daily", sty_url="", sty_greeting=greet, sty_greeting_en=greet,
                           sty_greeting_in=greet, sty_content=content, sty_content_en=content, sty_content_in=content,
                           sty_hashtag="#demo", user_name=u["user_name"].split(" ")[0], user_name_suffix="", bottom_slots=[]),
                substories=subs, store=store_json(ctx, stores[0]) if stores else {},
                user_milestone_loyalty={"point": u["points"], "milestones": []}, is_double_point=0, is_donate_point=0,
                new_user_reward=dict(is_seen=u["popup_seen"], earned_points=sum(h["ulylhis_amount"] for h in welcome),
                                     expiry_date=fmt(welcome[0]["created"] + D["loyalty"]["point_expiry_days"] * 86400) if welcome else "", voucher_list=[
                    dict(voucher_icon="", voucher_name=promo_of(v)["prm_name"], voucher_desc=promo_of(v)["prm_short_description"],
                         voucher_qty=1) for v in u["vouchers"] if not v["used"]]))


@route("GET", r"order/recap", auth="user")
def r_recap(ctx):
    u = ctx.user
    done = [advance(o) for o in S["orders"].values() if o["user_id"] == u["user_id"]]
    done = [o for o in done if o["status"] == "completed"]
    count, stores, hours, imgs, cups = {}, {}, {}, {}, 0
    for o in done:
        stores[o["st_id"]] = stores.get(o["st_id"], 0) + 1
        h = int(fmt(o["created"], o["cid"])[11:13])
        hours[h] = hours.get(h, 0) + 1
        for l in o["lines"]:
            count[l["name"]] = count.get(l["name"], 0) + l["qty"]
            imgs[l["name"]] = l["img"]
            cups += l["qty"] if D["cat_by_id"].get(l["cat_id"], {}).get("in_cup") else 0  # each drink's cup goes to recycling
    menu = sorted(count.items(), key=lambda kv: -kv[1])[:3]
    fav_st = max(stores.items(), key=lambda kv: kv[1], default=(0, 0))
    st = D["store_by_id"].get(fav_st[0], {})
    top_hour = max(hours.items(), key=lambda kv: kv[1])[0] if hours else 0
    top_pd = next((l["pd_id"] for o in done for l in o["lines"] if menu and l["name"] == menu[0][0]
                   and l["pd_id"] in D["product_by_id"]), 0)
    return dict(user_name=u["user_name"], total_drink=sum(count.values()), total_recycle=cups,
                is_consume_average=1 if sum(count.values()) >= 10 else 0,
                total_points=sum(h["ulylhis_amount"] for h in u["point_history"] if h["ulylhis_amount"] > 0),
                most_favorite_menu=dict(total_menu=len(count), list_menu=[
                    dict(favorite_menu=n, total_favorite_menu=c, favorite_menu_image=ctx.img(imgs[n])) for n, c in menu]),
                most_favorite_store=dict(favorite_store=st.get("st_name", ""), total_favorite_store=fav_st[1],
                                         favorite_store_image=ctx.img(st["st_img"][0]) if st else ""),
                coffee_hour=dict(name="" if not hours else "Morning person" if top_hour < 12 else "Afternoon person"
                                 if top_hour < 18 else "Night owl", hour="%02d:00" % top_hour if hours else ""),
                coffee_personality=dict(name="" if not count else "Explorer" if len(count) >= 3 else "Loyalist",
                                        desc="" if not count else "You tried %d different drinks." % len(count)
                                        if len(count) >= 3 else "You stick to %s." % menu[0][0]),
                cta=dict(button_label="Order %s again" % menu[0][0] if menu else "Order now",
                         image=ctx.img(D["product_by_id"][top_pd]["img"]) if top_pd else "",
                         deeplink_url="cafeapp://promo?pd_id=%d" % top_pd if top_pd else "cafeapp://promo"))  # else the menu


# ----- stores and products

@route("GET", r"store/all")
def r_stores(ctx):
    cid, kw = to_int(ctx.arg("country_id") or ctx.headers.get("country-id")), str(ctx.arg("keyword") or "").lower()
    pd = D["product_by_id"].get(to_int(ctx.arg("pd_id")))
    out = [store_json(ctx, s) for s in D["stores"] if (not cid or s["country_id"] == cid)
           and (not kw or kw in (s["st_name"] + " " + s["st_address"]).lower()) and (not pd or s["st_id"] in pd["stores"])]
    out.sort(key=lambda s: (s["st_distance"], s["st_id"]))
    return out


@route("GET", r"store/(?P<sid>\d+)")
def r_store(ctx, sid):
    st = D["store_by_id"].get(int(sid))
    if not st:
        fail("str001")
    return store_json(ctx, st, detail=True)


@route("POST", r"store/(?P<sid>\d+)/promo/get-recommendation")
def r_recommend(ctx, sid):
    st = D["store_by_id"].get(int(sid))
    if not st:
        fail("str001")
    in_cart = {to_int(p.get("pd_id")) for p in (ctx.body.get("products") or [])}
    cats = {D["product_by_id"][i]["cat_id"] for i in in_cart if i in D["product_by_id"]}
    recs = [p for p in D["products"] if p["pd_id"] not in in_cart and stock_status(p, st) == "active"]
    recs.sort(key=lambda p: (p["cat_id"] in cats, p["pd_id"]))  # other categories first: pair a drink with food
    return [dict(product_json(ctx, p, st), is_suggestion=1, suggestion_order=i + 1, suggestion_tag="Goes well with it")
            for i, p in enumerate(recs[:3])]


def money_text(v, cid):
    c = D["country_by_id"].get(cid, {})
    if c.get("country_currency_code") == "IDR":
        return "Rp" + "{:,.0f}".format(v).replace(",", ".")
    return "%s%.2f" % (c.get("country_currency_label", ""), v)


@route("POST", r"store/(?P<sid>\d+)/promo/message")
def r_promo_message(ctx, sid):
    """StoreRepository.fetchPromoMessage (ResponseCallbackHandler kind 13 reads {message, break}; the catalogue
    shows the message unless break is true). The cart (CartModel.toJson) is priced at this store as pickup; the
    message names the best order voucher the caller can use: the saving once its minimum is reached, else how much
    more to add. Items that can't be bought here are left out of the sum."""
    st = D["store_by_id"].get(int(sid)) or fail("str001")
    cid = st["country_id"]
    u = ctx.user or dict(user_id=0, country_id=cid, points=0, vouchers=[], default_pymtd=0, used_public=[])
    lines = []
    for it in (ctx.body.get("products") or []) if isinstance(ctx.body, dict) else []:
        try:
            lines += price_cart(ctx, u, {"cart_data": {"st_id": st["st_id"], "delivery": "pickup"}, "products": [it]})[1]["lines"]
        except ApiError:
            continue
    subtotal = sum(l["total"] for l in lines)
    offers = [(v["vc_code"], promo_of(v)) for v in u["vouchers"] if not v["used"]]
    offers += [(p["prm_code"], p) for p in S["promos"].values() if p.get("public") and p["prm_id"] not in u["used_public"]]
    offers = [(c, p) for c, p in offers if p["prm_discount_type"] == "order" and p.get("country_id", cid) == cid]
    indo = ctx.lang() == "id"
    saved = [(voucher_discount(p, lines, subtotal, 0), c, p) for c, p in offers if subtotal and subtotal >= p.get("min_order", 0)]
    saved = [x for x in saved if x[0] > 0]
    short = [(p.get("min_order", 0) - subtotal, c, p) for c, p in offers if subtotal < p.get("min_order", 0)]
    free = [(c, p) for c, p in offers if p["disc_type"] == "freecup" and D["product_by_id"].get(p.get("pd_id"))]
    if saved:
        d, c, p = max(saved, key=lambda x: x[0])
        msg = ("Hemat %s dengan %s" if indo else "You save %s with %s") % (money_text(money(d, cid), cid), c)
    elif short:
        gap, c, p = min(short, key=lambda x: x[0])
        msg = ("Tambah %s lagi untuk %s dengan %s" if indo else "Add %s more to get %s with %s") % (
            money_text(money(gap, cid), cid), p["prm_name"], c)
    elif free:
        c, p = free[0]
        name = D["product_by_id"][p["pd_id"]]["pd_name"]
        msg = ("Tambahkan %s, gratis dengan %s" if indo else "Add %s: it's free with %s") % (name, c)
    else:
        return {"message": "", "break": True, "st_id": st["st_id"], "subtotal": money(subtotal, cid)}
    return {"message": msg, "break": False, "st_id": st["st_id"], "subtotal": money(subtotal, cid)}


@route("GET", r"product/category")
def r_categories(ctx):
    return [dict(c, cat_img=ctx.img(c["cat_img"])) for c in sorted(D["categories"], key=lambda c: c["cat_order"])]


def store_from_query(ctx):
    sid = to_int(ctx.arg("store") or ctx.arg("st_id"))
    st = D["store_by_id"].get(sid)
    if sid and not st:
        fail("str001")
    return st


@route("GET", r"product|product/v2")
def r_products(ctx):  # the catalogue list call (ProductRepository.fetchProduct is missing from the sources)
    st = store_from_query(ctx)
    kw, cat_id = str(ctx.arg("keyword") or "").lower(), to_int(ctx.arg("cat_id"))
    out = []
    for c in sorted(D["categories"], key=lambda c: c["cat_order"]):
        prods = [product_json(ctx, p, st) for p in D["products"] if p["cat_id"] == c["cat_id"]
                 and (not st or st["st_id"] in p["stores"]) and (not kw or kw in p["pd_name"].lower())]
        if prods and (not cat_id or cat_id == c["cat_id"]):
            out.append(dict(c, cat_img=ctx.img(c["cat_img"]), products=prods))
    return out


@route("GET", r"product/v2/(?P<pid>\d+)")
def r_product(ctx, pid):
    pd = D["product_by_id"].get(int(pid))
    if not pd:
        fail("prd001")
    return product_json(ctx, pd, store_from_query(ctx))


@route("GET", r"product/preset-additionals")
def r_presets(ctx):
    st, pd_id = store_from_query(ctx), to_int(ctx.need("pd_id"))
    pd = D["product_by_id"].get(pd_id)
    if not pd:
        fail("prd001")
    return [dict(p, pra_image=ctx.img(p["pra_image"]), is_disabled=0 if stock_status(pd, st) == "active" else 1)
            for p in sorted(D["presets"], key=lambda p: p["pra_order"]) if p["pd_main_id"] == pd_id]


@route("GET", r"product/byos")
def r_byos(ctx):
    st, pd_id = store_from_query(ctx), to_int(ctx.arg("pd_id"))
    if D["product_by_id"].get(pd_id, {}).get("pd_type_id") == 50:  # a build-your-own menu item: every base drink
        pd_id = 0
    out = []
    for p in D["products"]:
        if p["byos"] and (not pd_id or p["pd_id"] == pd_id) and (not st or st["st_id"] in p["stores"]):
            d = product_json(ctx, p, st)
            d["pd_main_additionals"] = d.pop("pd_additional")
            out.append(d)
    return out


def favorites_payload(ctx, limit):
    st = store_from_query(ctx) or D["store_by_id"].get(to_int(ctx.arg("store")))
    u = ctx.user
    favs = sorted(u["favorites"], key=lambda f: -f["ufavpd_order"])
    if str(ctx.arg("order_by", "DESC")).upper() == "ASC":
        favs.reverse()
    data = [dict(product_json(ctx, D["product_by_id"][f["pd_id"]], st), ufav_id=u["user_id"], user_id=u["user_id"],
                 ufavpd_id=f["ufavpd_id"], ufavpd_pd_id=f["pd_id"], ufavpd_order=f["ufavpd_order"], is_favorited=True)
            for f in favs[:limit]]
    return {"data": data, "label": "%d of %d favourites" % (len(u["favorites"]), limit), "total_row": len(u["favorites"])}


@route("GET", r"product/favorite/v2", auth="user")
def r_favs(ctx):
    return favorites_payload(ctx, max(to_int(ctx.arg("limit"), 10), 1))


@route("POST", r"product/favorite/v2", auth="user")
def r_fav_add(ctx):
    limit = max(to_int(ctx.arg("limit"), 10), 1)
    pd_id = to_int((ctx.arg("product") or {}).get("pd_id") if isinstance(ctx.arg("product"), dict) else ctx.arg("pd_id"))
    if pd_id not in D["product_by_id"]:
        fail("prd001")
    u = ctx.user
    if any(f["pd_id"] == pd_id for f in u["favorites"]):
        fail("ufav018")
    if len(u["favorites"]) >= limit:
        fail("product_limit", n=limit)
    u["favorites"].append(dict(ufavpd_id=seq("fav", 1), pd_id=pd_id, ufavpd_order=seq("favorder", 1)))
    return favorites_payload(ctx, limit)


@route("DELETE", r"product/favorite/v2", auth="user")
def r_fav_del(ctx):
    fid, u = to_int(ctx.need("ufavpd_id")), ctx.user
    if not any(f["ufavpd_id"] == fid for f in u["favorites"]):
        fail("ufav001")
    u["favorites"] = [f for f in u["favorites"] if f["ufavpd_id"] != fid]
    return favorites_payload(ctx, max(to_int(ctx.arg("limit"), 10), 1))


# ----- checkout

@route("GET", r"checkout/cart", auth="user")
def r_cart_get(ctx):
    return price_cart(ctx, ctx.user, ctx.user["cart"])[0]


@route("POST", r"checkout/cart|checkout/update-and-summary", auth="user")
def r_cart(ctx):
    payload, _ = price_cart(ctx, ctx.user, ctx.body)
    ctx.user["cart"] = copy.deepcopy(ctx.body)
    return payload


@route("POST", r"checkout/check-delivery", auth="user")
def r_check_delivery(ctx):
    st = D["store_by_id"].get(to_int(ctx.arg("st_id")))
    if not st:
        fail("str001")
    addr = address_of(ctx.user, {"uadd_id": ctx.arg("uadd_id"), "uadd_temporary": {
        "uadd_lat": ctx.arg("uadd_lat"), "uadd_long": ctx.arg("uadd_long")}})
    if not addr:
        fail("crt018")
    km = km_between(addr["uadd_lat"], addr["uadd_long"], st["st_lat"], st["st_long"])
    if km > setting("max_delivery_km"):
        fail("add025", km=round(km, 1))
    if st["st_type"] == "pickup_only":
        fail("str003", m="delivery")
    return {"st_id": st["st_id"], "distance_km": round(km, 2), "reachable_status": "address_reachable"}


@route("POST", r"courier", auth="user")
def r_courier(ctx):
    body = copy.deepcopy(ctx.body)
    cd = body.setdefault("cart_data", {})
    cd.setdefault("st_id", ctx.arg("st_id"))
    if to_int(ctx.query.get("uadd_id")):
        cd["uadd_id"] = ctx.query["uadd_id"]
    cd["delivery"] = "delivery"
    out = []
    for c in D["couriers"]:
        cd["courier_code"] = c["courier_code"]
        pay, comp = price_cart(ctx, ctx.user, body)
        if not comp["addr"]:
            fail("crt018")
        if comp["dist_km"] > setting("max_delivery_km"):
            fail("add025", km=round(comp["dist_km"], 1))
        codes = [v["vc_code"] for v in pay["cart_data"]["vc_detail"] if v["prm_discount_type"] == "delivery"]
        out.append(dict({k: c[k] for k in ("courier_code", "courier_vendor", "courier_content", "courier_desc")},
                        courier_img=ctx.img(c["courier_img"]), estimate_price=pay["uor_estimated_delivery_fee"],
                        discount=pay["vc_delivery_discount_curr"], estimate_price_after_discount=pay["uor_delivery_fee"],
                        delivery_vc_codes=",".join(codes), delivery_prm_name=""))
    return out


@route("GET", r"tier/all-courier-tier/(?P<sid>\d+)")
def r_tiers(ctx, sid):
    st = D["store_by_id"].get(int(sid))
    if not st:
        fail("str001")
    tiers = [dict(t, tier_start_date="2024-01-01 00:00:00", tier_end_date="2099-12-31 23:59:59") for t in D["courier_tiers"]]
    return {"all_tier": [{"courier_code": c["courier_code"], "tier": tiers} for c in D["couriers"]],
            "max_disc": max([t["tier_price"] for t in tiers] or [0]), "label": "Order more, pay less for delivery"}


@route("POST", r"checkout/cart/pay", auth="user")
def r_pay(ctx):
    u = ctx.user
    body = copy.deepcopy(u["cart"] or {})
    if ctx.arg("pymtd_id"):
        body.setdefault("cart_data", {})["pymtd_id"] = ctx.arg("pymtd_id")
    _, comp = price_cart(ctx, u, body, strict=True)
    if not comp["lines"]:
        fail("crt003")
    gift_only = all(l.get("gift") is not None for l in comp["lines"])
    if not gift_only:
        if comp["store"]["st_status"] != "active" or not store_open(comp["store"]):
            fail("str002")
        if comp["delivery"] == "delivery" and comp["dist_km"] > setting("max_delivery_km"):
            fail("add025", km=round(comp["dist_km"], 1))
    pm = comp["pm"]
    if not pm:
        fail("crt017")
    if comp["cid"] not in pm["countries"]:
        fail("pym001")
    if comp["total"] > 0:
        check_min_total(pm, comp["total"])
    o = place_order(ctx, u, comp, "gift" if gift_only else "order")
    u["cart"] = {"cart_data": {k: v for k, v in body.get("cart_data", {}).items() if k in ("st_id", "delivery", "pymtd_id", "uadd_id")},
                 "products": []}
    return dict(order_json(ctx, o), **payment_extras(ctx, o))


@route("POST", r"checkout/cart/continue-pay", auth="user")
def r_continue_pay(ctx):
    o = user_order(ctx, ctx.need("uor_id"))
    if o["status"] != "waiting_for_payment":
        fail("ord003")
    return dict(order_json(ctx, o), **payment_extras(ctx, o))


@route("POST", r"order/(?P<oid>\d+)/confirm-pay", auth="user")
def r_confirm_pay(ctx, oid):  # the app's word that the payment page closed: the order is as the provider left it
    o = user_order(ctx, oid)
    if o["status"] == "cancelled":
        fail("ord003")
    return order_json(ctx, o)


@route("POST", r"ovo/pay|payment/ovo/pay", auth="user")
def r_ovo_pay(ctx):
    if not ctx.user["wallets"].get("ovo", {}).get("linked"):
        fail("wlt001", w="OVO")
    ref = ctx.arg("uor_id") or ctx.arg("code") or ctx.arg("order_id")
    o = next((o for o in S["orders"].values() if o["user_id"] == ctx.user["user_id"] and
              (str(o["id"]) == str(ref) or o["code"] == str(ref))), None)
    if not o:
        fail("ord001")
    if advance(o)["status"] != "waiting_for_payment":
        fail("ord003")
    return dict(order_json(ctx, o), payment_status="pending")  # OVO asks the user in its app; a test pays


@route("GET", r"order/ongoing/all", auth="user")
def r_ongoing(ctx):
    active = ("waiting_for_payment", "paid", "in_process", "ready_for_pickup", "on_delivery")
    orders = [advance(o) for o in S["orders"].values() if o["user_id"] == ctx.user["user_id"]]
    return [order_json(ctx, o) for o in sorted(orders, key=lambda o: -o["created"]) if o["status"] in active]


@route("GET", r"order/(?P<oid>\d+)", auth="user")
def r_order(ctx, oid):
    return order_json(ctx, user_order(ctx, oid))


@route("PUT POST", r"order/complete/(?P<oid>\d+)", auth="user")
def r_complete(ctx, oid):  # OrderRepository.requestCompleteOrder: the user says a ready order was received
    o = advance(user_order(ctx, oid))
    if o["status"] not in ("ready_for_pickup", "on_delivery"):
        fail("ord004")
    complete_order(o, now())
    return order_json(ctx, o)


@route("PUT POST", r"order/cancel/(?P<oid>\d+)", auth="user")
def r_cancel(ctx, oid):
    o = user_order(ctx, oid)
    if o["status"] not in ("waiting_for_payment", "paid"):
        fail("ord002")
    o["cancelled_status"] = "success"
    set_status(o, "cancelled", now())
    refund(o)
    return order_json(ctx, o)


@route("GET", r"user/order/history", auth="user")
def r_history(ctx):
    u = ctx.user
    dtype, days = ctx.arg("delivery_type", "all"), to_int(ctx.arg("range"))
    statuses = [s for s in str(ctx.arg("uor_status") or "").split(",") if s]
    gift = to_int(ctx.arg("gift_voucher"))
    out = []
    for o in sorted(S["orders"].values(), key=lambda o: -o["created"]):
        if o["user_id"] != u["user_id"]:
            continue
        advance(o)
        if dtype not in ("all", "", None) and (o["delivery"] == "delivery") != (dtype == "delivery"):
            continue
        if days and o["created"] < now() - days * 86400:
            continue
        if statuses and o["status"] not in statuses:
            continue
        if (o["kind"] == "gift") != bool(gift):
            continue
        out.append(order_json(ctx, o, brief=True))
    return paged(out, ctx)


@route("GET", r"user/order/list-payment", auth="user")
def r_pay_methods(ctx):
    cid = to_int(ctx.arg("country_id") or ctx.headers.get("country-id"), ctx.user["country_id"])
    subs = to_int(ctx.arg("is_subscr"))
    return [payment_json(ctx, p, ctx.user) for p in sorted(D["payment_methods"], key=lambda p: p["pymtd_order"])
            if cid in p["countries"] and (not subs or p["subscription"])]


@route("POST", r"user/order/default-payment", auth="user")
def r_default_pay(ctx):
    pm = D["pay_by_id"].get(to_int(ctx.need("pymtd_id")))
    if not pm:
        fail("pym001")
    ctx.user["default_pymtd"] = pm["pymtd_id"]
    return payment_json(ctx, pm, ctx.user)


@route("GET", r"payment/qris/tnc")
def r_qris_tnc(ctx):
    return D["qris"]["tnc"]


@route("GET", r"payment/qris/procedure")
def r_qris_proc(ctx):
    return D["qris"]["procedure"]


# ----- vouchers

def cart_for_vouchers(ctx):
    if ctx.method == "POST" and ctx.body.get("products") is not None:
        return ctx.body
    return ctx.user["cart"] or {}


@route("GET POST", r"user/vouchers", auth="user")
def r_vouchers(ctx):
    u, cart = ctx.user, copy.deepcopy(cart_for_vouchers(ctx))
    cd = cart.setdefault("cart_data", {})
    if ctx.arg("st_id"):
        cd["st_id"] = ctx.query.get("st_id", cd.get("st_id"))
    cd["vc_codes"], cd["delivery_vc_codes"] = [], []
    try:
        _, comp = price_cart(ctx, u, cart)
    except ApiError:
        comp = dict(store=None, lines=[], subtotal=0.0, fee=0.0)
    out = []
    for v in u["vouchers"]:
        if v["used"]:
            continue
        p = promo_of(v)
        bad = voucher_usable(u, v, p, comp["store"], comp["subtotal"])
        disc = 0.0 if bad else voucher_discount(p, comp["lines"], comp["subtotal"], comp["fee"])
        out.append(voucher_json(ctx, v, p, bad is None and (disc > 0 or not comp["lines"]), disc))
    out.sort(key=lambda d: (not d["is_applicable"], -d["total_disc_dominal"]))
    if out and out[0]["is_applicable"]:
        out[0]["is_recommended"] = True
    return {"data": {"vouchers": out, "show_subscription_notif": not u["subscription"]}}


@route("GET POST", r"user/voucher/(?P<code>[^/]+)", auth="user")
def r_voucher(ctx, code):
    v, p = find_user_voucher(ctx.user, code)
    if not p:
        fail("vc001")
    if ctx.method == "GET":
        return voucher_json(ctx, v, p)
    cart = copy.deepcopy(cart_for_vouchers(ctx))
    cart.setdefault("cart_data", {})["vc_codes"] = []
    _, comp = price_cart(ctx, ctx.user, cart)
    bad = voucher_usable(ctx.user, v, p, comp["store"], comp["subtotal"])
    if bad and bad[0] == "vc003":
        fail(*bad[:1], **bad[1])
    return voucher_json(ctx, v, p, bad is None, 0.0 if bad else voucher_discount(p, comp["lines"], comp["subtotal"], comp["fee"]))


# ----- loyalty

def reward_json(ctx, r):
    return dict({k: v for k, v in r.items() if k.startswith("lylreward_")}, lylreward_image=ctx.img(r["lylreward_image"]),
                lylreward_status="active", lylreward_promo_data=dict(prm_name=S["promos"][r["prm_id"]]["prm_name"],
                prm_name_en=S["promos"][r["prm_id"]]["prm_name"], pd_id=S["promos"][r["prm_id"]].get("pd_id", 0)))


@route("GET", r"loyalty", auth="user")
def r_loyalty(ctx):
    u, L = ctx.user, D["loyalty"]
    earned = [h for h in u["point_history"] if h["ulylhis_amount"] > 0]
    oldest = min([h["created"] for h in earned] or [now()])
    affordable = [r for r in L["rewards"] if r["lylreward_amount"] <= u["points"]]
    nxt = min([r for r in L["rewards"] if r["lylreward_amount"] > u["points"]] or [None],
              key=lambda r: r["lylreward_amount"] if r else 0)
    types = [{k: t[k] for k in ("lylhis_type_id", "lylhis_type_remarks")} for t in L["history_types"]]
    return dict(ulyl_balance=u["points"], lyllvl_desc=L["lyllvl_desc"], lylhis_type_list=types,
                nearest_expire={"amount": u["points"], "date": fmt(oldest + L["point_expiry_days"] * 86400, u["country_id"])},
                lyllvl_points_tnc=L["lyllvl_points_tnc"], lyllvl_redeem_tnc=L["lyllvl_redeem_tnc"],
                lyllvl_formula=L["lyllvl_formula"], is_double_point=0, show_coachmark=0,
                reward_item=reward_json(ctx, nxt or (affordable[-1] if affordable else L["rewards"][0])))


@route("GET", r"loyalty/reward")
def r_rewards(ctx):
    return [reward_json(ctx, r) for r in D["loyalty"]["rewards"]]


@route("GET", r"loyalty/reward/eligible", auth="user")
def r_rewards_eligible(ctx):
    return [reward_json(ctx, r) for r in D["loyalty"]["rewards"] if r["lylreward_amount"] <= ctx.user["points"]]


@route("GET", r"loyalty/reward/detail/(?P<rid>\d+)")
def r_reward(ctx, rid):
    r = next((r for r in D["loyalty"]["rewards"] if r["lylreward_id"] == int(rid)), None)
    if not r:
        fail("lyl002")
    return reward_json(ctx, r)


@route("GET", r"loyalty/reward/voucher", auth="user")
def r_reward_vouchers(ctx):
    # paged (ApiResponseHandler3.handleVoucherList reads payload.data and payload.total_row), newest first
    return paged([voucher_json(ctx, v) for v in sorted(ctx.user["vouchers"], key=lambda v: -v["vc_id"])
                  if v["source"] == "loyalty" and not v["used"]], ctx)


@route("POST", r"loyalty/redeem", auth="user")
def r_redeem(ctx):
    u = ctx.user
    r = next((r for r in D["loyalty"]["rewards"] if r["lylreward_id"] == to_int(ctx.need("lylreward_id"))), None)
    if not r:
        fail("lyl002")
    qty = max(to_int(ctx.arg("lylreward_qty"), 1), 1)
    cost = r["lylreward_amount"] * qty
    if u["points"] < cost:
        fail("lyl001", n=cost)
    add_points(u, -cost, "redeemed", r["lylreward_title"])
    vs = [give_voucher(u, r["prm_id"], "loyalty") for _ in range(qty)]
    return {"loyaltyData": {"vc_code": vs[0]["vc_code"], "vc_codes": [v["vc_code"] for v in vs], "ulyl_balance": u["points"]}}


@route("GET", r"loyalty/history", auth="user")
def r_loyalty_history(ctx):
    u = ctx.user
    return [dict({k: v for k, v in h.items() if k != "created"}, st_name=D["store_by_id"].get(h["st_id"], {}).get("st_name", ""),
                 lylhis_type_remarks=next(t["lylhis_type_remarks"] for t in D["loyalty"]["history_types"]
                                          if t["lylhis_type_id"] == h["lylhis_type_id"]),
                 created_date=fmt(h["created"], u["country_id"])) for h in u["point_history"]]


# ----- subscriptions

def plan_of(pid):
    p = next((p for p in D["subscription_plans"] if p["subscr_plan_id"] == to_int(pid)), None)
    return p or fail("subscr001")


def plan_json(ctx, p):
    d = {k: v for k, v in p.items() if k.startswith("subscr_plan_") or k in ("country_id", "is_best", "earned_points")}
    d["subscr_plan_img"] = ctx.img(p["subscr_plan_img"])
    d["subscr_plan_prm_list"] = [dict(prm_id=x["prm_id"], prm_name=S["promos"][x["prm_id"]]["prm_name"],
                                      prm_description=S["promos"][x["prm_id"]]["prm_short_description"], prm_img="", prm_icon="",
                                      qty=x["qty"], order=i + 1, is_bonus=False, prm_short_name=S["promos"][x["prm_id"]]["prm_name"],
                                      prm_short_description=S["promos"][x["prm_id"]]["prm_short_description"])
                                 for i, x in enumerate(p["vouchers"])]
    d["subscr_plan_benefit"] = [{"benefit_title": b, "is_checkmark": True} for b in p["benefits"]]
    return d


def sub_order_json(ctx, so):
    """An unpaid order carries its payment deadline (epoch seconds, as orders do) and its pending payment as
    its last update (the method the app opens the payment page of)."""
    expire(so)
    p, pm = plan_of(so["plan_id"]), D["pay_by_id"][so["pymtd_id"]]
    waiting = so["status"] == "waiting_for_payment"
    return dict(subscr_order_id=so["id"], subscr_order_date=fmt(so["created"]), subscr_order_status=so["status"],
                subscr_plan_title=p["subscr_plan_title"], subscr_order_total=so["total"],
                payment_timeout=int(so["created"] + setting("payment_timeout_seconds")) if waiting else 0,
                url_webview_e_receipt="", continue_disabled=not waiting, cancel_disabled=not waiting,
                subscr_last_update=dict(is_viewed=True, subscr_upd_log_id=so["id"], subscr_upd_status="in_process",
                                        subscr_plan_id=p["subscr_plan_id"], pymtd_id=pm["pymtd_id"], pymtd_name=pm["pymtd_name"],
                                        pymtd_img=ctx.img(pm["pymtd_img"]), pymtd_alt_img=ctx.img(pm["pymtd_alt_img"])) if waiting else {},
                subscr_order_detail=dict(subscr_order_code="SUB-%05d" % so["id"], subscr_plan_id=p["subscr_plan_id"],
                                         subscr_plan_title=p["subscr_plan_title"], subscr_plan_img=ctx.img(p["subscr_plan_img"]),
                                         subscr_order_subtotal=p["subscr_plan_final_price"] + p["subscr_plan_basic_discount"],
                                         subscr_order_discount=p["subscr_plan_basic_discount"], pymtd_id=pm["pymtd_id"],
                                         subscr_payment_method=pm["pymtd_name"], subscr_payment_method_img=ctx.img(pm["pymtd_img"]),
                                         subscr_payment_method_alt_img=ctx.img(pm["pymtd_alt_img"]),
                                         subscr_order_date_paid=fmt(so["paid"]) if so.get("paid") else "",
                                         subscr_order_date_canceled=fmt(so["cancelled"]) if so.get("cancelled") else ""))


def activate_plan(u, so):
    p = plan_of(so["plan_id"])
    so.update(status="paid", paid=now())
    start = max(now(), (u["subscription"] or {}).get("end", 0))
    u["subscription"] = dict(plan_id=p["subscr_plan_id"], next_plan_id=p["subscr_plan_id"], start=start,
                             end=start + p["days"] * 86400, pymtd_id=so["pymtd_id"], order_id=so["id"], viewed=False)
    for x in p["vouchers"]:
        for _ in range(x["qty"]):
            give_voucher(u, x["prm_id"], "subscription")
    add_points(u, p["earned_points"], "earned", p["subscr_plan_title"])
    notify(u, "Subscription active", "%s is active until %s." % (p["subscr_plan_title"], fmt(u["subscription"]["end"], u["country_id"], True)))


def sub_active(u):
    s = u["subscription"]
    return bool(s and s["end"] > now() and not s.get("cancelled"))


@route("GET", r"subscription/plan")
def r_plans(ctx):
    cid = to_int(ctx.headers.get("country-id"), (ctx.user or {}).get("country_id", 2))
    return [plan_json(ctx, p) for p in sorted(D["subscription_plans"], key=lambda p: p["subscr_plan_order"])
            if p["country_id"] == cid or not D["country_by_id"].get(cid)]


@route("GET", r"subscription/status", auth="user")
def r_sub_status(ctx):
    u = ctx.user
    s = u["subscription"]
    active = bool(s and s["end"] > now())  # a stopped plan stays active until its end, with no renewal date or method
    p = plan_of(s["plan_id"]) if s else None
    pm = D["pay_by_id"].get(s["pymtd_id"]) if s and not s.get("cancelled") else None
    return dict(is_new_user=not any(so["user_id"] == u["user_id"] for so in S["sub_orders"].values()),
                subscr_last_update={} if not s or s["viewed"] else {"subscr_upd_log_id": s["order_id"], "subscr_plan_id": s["plan_id"]},
                subscr_data=dict(subscr_plan_id=s["plan_id"] if s else 0, next_subscr_plan_id=s["next_plan_id"] if s else 0,
                                 subscr_plan_title=p["subscr_plan_title"] if p else "", subscr_plan_img=ctx.img(p["subscr_plan_img"]) if p else "",
                                 subscr_end_date=fmt(s["end"], u["country_id"]) if s else "",
                                 subscr_plan_color_gradient=p["subscr_plan_color_gradient"] if p else "green",
                                 is_payment_need_retry=False, is_active=active, current_pymtd_id=pm["pymtd_id"] if pm else 0,
                                 current_pymtd_name=pm["pymtd_name"] if pm else "",
                                 next_subscr_active_date=fmt(s["end"], u["country_id"]) if active and not s.get("cancelled") else "",
                                 next_retry_date="", subscr_order_id=s["order_id"] if s else 0))


def new_sub_order(ctx, plan_id, pymtd_id):
    p = plan_of(plan_id)
    pm = D["pay_by_id"].get(to_int(pymtd_id))
    if not pm or not pm["subscription"]:  # is_subscr=1 methods: GoPay 4, card 68, ShopeePay 35
        fail("pym001")
    check_min_total(pm, p["subscr_plan_final_price"])
    so = dict(id=seq("suborder", 301), user_id=ctx.user["user_id"], plan_id=p["subscr_plan_id"], pymtd_id=pm["pymtd_id"],
              total=p["subscr_plan_final_price"], status="waiting_for_payment", created=now())
    S["sub_orders"][so["id"]] = so
    return so


@route("POST", r"subscription/create-order", auth="user")
def r_sub_create(ctx):
    if sub_active(ctx.user):
        fail("subscr002")
    so = new_sub_order(ctx, ctx.need("subscr_plan_id"), ctx.need("pymtd_id"))
    link = "" if so["status"] == "paid" else stub_page(ctx, "pay-subscription-%d" % so["id"])
    return dict(sub_order_json(ctx, so), deepLink_url=link)


@route("POST", r"subscription/retry-order", auth="user")
def r_sub_retry(ctx):
    so = S["sub_orders"].get(to_int(ctx.arg("subscr_order_id")))
    if not so or so["user_id"] != ctx.user["user_id"]:
        so = next((s for s in sorted(S["sub_orders"].values(), key=lambda s: -s["id"]) if s["user_id"] == ctx.user["user_id"]
                   and s["status"] in ("waiting_for_payment", "waiting_for_retry")), None) or fail("ord001")
    pm = D["pay_by_id"].get(to_int(ctx.need("pymtd_id")))
    if not pm or not pm["subscription"]:
        fail("pym001")
    check_min_total(pm, so["total"])
    if so["status"] == "waiting_for_retry":  # a declined payment is tried again: unpaid anew, with its own deadline
        so.update(status="waiting_for_payment", created=now())
    so["pymtd_id"] = pm["pymtd_id"]
    link = "" if so["status"] != "waiting_for_payment" else stub_page(ctx, "pay-subscription-%d" % so["id"])
    return dict(sub_order_json(ctx, so), deepLink_url=link)


@route("GET", r"subscription/continue-pay", auth="user")
def r_sub_continue(ctx):
    so = next((s for s in sorted(S["sub_orders"].values(), key=lambda s: -s["id"]) if s["user_id"] == ctx.user["user_id"]
               and expire(s)["status"] == "waiting_for_payment"), None)
    if not so:
        fail("ord003")
    return {"redirect_url": stub_page(ctx, "pay-subscription-%d" % so["id"]), "subscr_order_id": so["id"]}


@route("POST", r"ovo/pay-subs", auth="user")
def r_ovo_pay_subs(ctx):
    if not ctx.user["wallets"].get("ovo", {}).get("linked"):
        fail("wlt001", w="OVO")
    so = next((s for s in sorted(S["sub_orders"].values(), key=lambda s: -s["id"]) if s["user_id"] == ctx.user["user_id"]
               and s["status"] == "waiting_for_payment"), None) or fail("ord003")
    return dict(sub_order_json(ctx, so), payment_status="pending")


@route("GET", r"subscription/history-order", auth="user")
def r_sub_history(ctx):
    items = [sub_order_json(ctx, so) for so in sorted(S["sub_orders"].values(), key=lambda s: -s["id"])
             if so["user_id"] == ctx.user["user_id"]]
    return paged(items, ctx)


@route("POST", r"subscription/update-order", auth="user")
def r_sub_update(ctx):
    if not sub_active(ctx.user):
        fail("subscr003")
    p = plan_of(ctx.need("subscr_plan_id"))
    s = ctx.user["subscription"]
    s.update(next_plan_id=p["subscr_plan_id"], pymtd_id=to_int(ctx.arg("pymtd_id"), s["pymtd_id"]), viewed=False)
    return {"deepLink_url": "", "next_subscr_plan_id": s["next_plan_id"]}


@route("DELETE", r"subscription/update-order", auth="user")
def r_sub_update_cancel(ctx):  # the history's cancel: the order still waiting for payment, else the plan change
    so = next((s for s in S["sub_orders"].values() if s["user_id"] == ctx.user["user_id"]
               and expire(s)["status"] == "waiting_for_payment"), None)
    if so:
        so.update(status="cancelled", cancelled=now())
        return sub_order_json(ctx, so)
    if not sub_active(ctx.user):
        fail("subscr003")
    s = ctx.user["subscription"]
    s["next_plan_id"] = s["plan_id"]
    return {"next_subscr_plan_id": s["next_plan_id"]}


@route("POST", r"subscription/update-order-viewed", auth="user")
def r_sub_viewed(ctx):
    if ctx.user["subscription"]:
        ctx.user["subscription"]["viewed"] = True
    return {"status": True}


@route("DELETE", r"subscription", auth="user")
def r_sub_cancel(ctx):
    if not sub_active(ctx.user):
        fail("subscr003")
    ctx.user["subscription"].update(cancelled=now(), next_plan_id=0)  # a stopped plan has no next plan
    so = S["sub_orders"].get(ctx.user["subscription"]["order_id"])
    if so:
        so["cancelled"] = now()
    return {"status": True}


@route("GET", r"survey/survey/questions/subscription-cancellation")
def r_survey(ctx):
    return D["subscription_cancel_survey"]


@route("POST", r"survey/survey/questions/subscription-cancellation", auth="user")
def r_survey_answer(ctx):  # the reason the user gave for stopping: {subscription_order_id, info {type, qo_id | answer}}
    so = S["sub_orders"].get(to_int(ctx.arg("subscription_order_id")))
    if not so or so["user_id"] != ctx.user["user_id"]:
        fail("ord001")
    so["cancel_reason"] = ctx.arg("info")
    return {"status": True}


# ----- prepaid packages

def pkg_plan(pid):
    return next((p for p in D["package_plans"] if p["pkgplan_id"] == to_int(pid)), None) or fail("pkg001")


def pkg_plan_json(ctx, p):
    d = {k: v for k, v in p.items() if k.startswith("pkgplan_")}
    promo = S["promos"][p["prm_id"]]
    d.update(pkgplan_img=ctx.img(p["pkgplan_img"]), pkgplan_img_detail=ctx.img(p["pkgplan_img"]), pkgplan_show="1",
             pkgplan_duration=p["pkgplan_days"], pkgplan_status="active", total_value=p["total_value"],
             discount=p["discount"] / p["pkgplan_days"],  # a day's saving: the app multiplies it by pkgplan_duration
             total_voucher=p["pkgplan_quota"], discount_delivery=0, valid_until=fmt(now() + 30 * 86400, 2, True),
             pkgplan_promo={"prm_id": promo["prm_id"], "prm_name": promo["prm_name"]}, pkgplan_rules_list=[],
             pkgplan_subs_id=p["pkgplan_id"], pkgplan_total_value=p["total_value"], pkgplan_period_buy=1,
             pkgplan_time_period={"total": p["pkgplan_days"], "type": p["pkgplan_type"]}, isSubs=False)
    return d


def pkg_order_json(ctx, po):
    expire(po)
    if po["status"] == "cancelled" and not po["cancelled_status"]:
        po["cancelled_status"] = "success"
        if po["points"]:
            add_points(S["users"][po["user_id"]], po["points"], "checkout", "Refund PKG-%05d" % po["id"])
    p, pm = pkg_plan(po["plan_id"]), D["pay_by_id"][po["pymtd_id"]]
    used = sum(1 for v in po["vouchers"] if v["used"])
    return dict(index=po["id"], user_id=po["user_id"], subsorder_id=po["id"], subsorder_code="PKG-%05d" % po["id"],
                subsorder_date=fmt(po["created"]), subsorder_status=po["status"],
                subsorder_subtotal=p["pkgplan_finalprice"] + p["discount"], subsorder_discount=p["discount"],
                subsorder_point_total=po["points"], subsorder_total=po["total"], expired_date=fmt(po["expires"]),
                cancelled_status=po["cancelled_status"], subs_order_payment=payment_json(ctx, pm),
                subs_order_detail=dict(subsdetail_name=p["pkgplan_name"], subsdetail_baseprice=p["pkgplan_finalprice"] + p["discount"],
                                       discount=p["discount"], subsdetail_total=po["total"]),
                subs_plan=dict(pkgplan_id=p["pkgplan_id"], pkgplan_name=p["pkgplan_name"], pkgplan_code=p["pkgplan_code"]),
                voucher=dict(total_qty=len(po["vouchers"]), active_qty=len(po["vouchers"]) - used, used_qty=used))


def pkg_summary(ctx, u):
    p = pkg_plan(ctx.need("pkgplan_id"))
    pm = D["pay_by_id"].get(to_int(ctx.arg("pymtd_id")) or u["default_pymtd"])
    pts = min(u["points"], int(p["pkgplan_finalprice"])) if to_int(ctx.arg("point")) == 1 else 0
    total = p["pkgplan_finalprice"] - pts / setting("point_value")
    return p, pm, pts, total, dict(pkgorder_subtotal=p["pkgplan_finalprice"], pkgorder_total=total, upt_balance=u["points"],
                                   pkgorder_point_total=pts, pymtd_id=pm["pymtd_id"] if pm else 0, point=1 if pts else 0,
                                   product={k: p[k] for k in ("pkgplan_id", "pkgplan_name", "pkgplan_finalprice", "pkgplan_days")},
                                   uor_total=total)


@route("GET", r"fore-package/plan")
def r_pkg_plans(ctx):
    return [pkg_plan_json(ctx, p) for p in sorted(D["package_plans"], key=lambda p: p["pkgplan_order"])]


@route("GET", r"fore-package/subsplan/(?P<pid>\d+)")
def r_pkg_plan(ctx, pid):
    """The plan; for a signed-in caller with a paid, unexpired package of it, also that package's order, end date
    and vouchers used (the active package's page reads them from here)."""
    p, u = pkg_plan(pid), ctx.user
    mine = [po for po in S["pkg_orders"].values() if u and po["user_id"] == u["user_id"] and po["plan_id"] == p["pkgplan_id"]
            and po["status"] == "paid" and po["expires"] >= now()]
    d = pkg_plan_json(ctx, p)
    if mine:
        po = max(mine, key=lambda o: o["id"])
        d.update(pkgorder_id=po["id"], pkgplan_end_date=fmt(po["expires"], u["country_id"], True),
                 pkgplan_used=sum(1 for v in po["vouchers"] if v["used"]))
    return d


@route("POST", r"fore-package", auth="user")
def r_pkg_summary(ctx):
    return pkg_summary(ctx, ctx.user)[4]


@route("POST", r"fore-package/pay", auth="user")
def r_pkg_pay(ctx):  # not in the app's visible sources: buys the plan summarised by POST fore-package
    u = ctx.user
    p, pm, pts, total, _ = pkg_summary(ctx, u)
    if not pm:
        fail("crt017")
    po = dict(id=seq("pkgorder", 701), user_id=u["user_id"], plan_id=p["pkgplan_id"], pymtd_id=pm["pymtd_id"], points=pts,
              total=total, status="waiting_for_payment", created=now(), expires=now() + p["pkgplan_days"] * 86400,
              cancelled_status="", vouchers=[])
    S["pkg_orders"][po["id"]] = po
    if pts:
        add_points(u, -pts, "checkout", p["pkgplan_name"])
    # the payment result the checkout reads (ResponseCallbackHandler kind 5): the provider's page stays pending
    qris = pm["pymtd_code"] == "qris"
    link = "" if qris else stub_page(ctx, "pay-package-%d" % po["id"])
    return dict(pkg_order_json(ctx, po), pkgorder_id=po["id"], pkgorder_code="PKG-%05d" % po["id"], pkgorder_total=total,
                deepLink=link, deepLink_url=link, url_pay=link, shopee_url_pay=link, payment_countdown=int(setting("payment_timeout_seconds")),
                qr_string="DEMOQR|PKG-%05d|%s" % (po["id"], total) if qris else "")


def pay_package(po):
    p, u = pkg_plan(po["plan_id"]), S["users"][po["user_id"]]
    po["status"] = "paid"
    po["vouchers"] = [give_voucher(u, p["prm_id"], "package", {"pkg_order": po["id"]}) for _ in range(p["pkgplan_quota"])]


def user_pkg_order(ctx, oid):
    po = S["pkg_orders"].get(to_int(oid))
    if not po or po["user_id"] != ctx.user["user_id"]:
        fail("ord001")
    return po


@route("GET", r"fore-package/order/(?P<oid>\d+)", auth="user")
def r_pkg_order(ctx, oid):
    return pkg_order_json(ctx, user_pkg_order(ctx, oid))


@route("PUT POST", r"fore-package/cancel/(?P<oid>\d+)", auth="user")
def r_pkg_cancel(ctx, oid):
    po = user_pkg_order(ctx, oid)
    if po["status"] != "waiting_for_payment":
        fail("pkg002")
    po.update(status="cancelled", cancelled_status="success")
    if po["points"]:
        add_points(ctx.user, po["points"], "checkout", "Refund PKG-%05d" % po["id"])
    return pkg_order_json(ctx, po)


@route("PUT", r"fore-package/reminder/(?P<oid>\d+)", auth="user")
def r_pkg_reminder(ctx, oid):  # path assumed by PurchasableRepository.closeReminder: the active package's reminder is closed
    po = user_pkg_order(ctx, oid)
    po["reminder_closed"] = True
    return pkg_order_json(ctx, po)


@route("GET", r"fore-package/order/active/all", auth="user")
def r_pkg_active(ctx):
    """One object (RepositoryResponseHandler case 6): the caller's current package of the asked voucher type.
    pkgplan_status is "active" while vouchers are left, "fully_used" when none are, "inactive" when no paid,
    unexpired package exists."""
    u, want = ctx.user, ctx.arg("prm_discount_type")
    mine = [po for po in S["pkg_orders"].values()
            if po["user_id"] == u["user_id"] and po["status"] == "paid" and po["expires"] >= now()
            and (not want or S["promos"][pkg_plan(po["plan_id"])["prm_id"]]["prm_discount_type"] == want)]
    if not mine:
        return dict(pkgorder_id=0, pkgplan_subs_id=0, pkgplan_name="", pkgplan_status="inactive", pkgplan_end_date="",
                    pkgplan_quota=0, pkgplan_remaining=0, pkgorder_open_reminder=0, is_today_pkg_used=0,
                    voucher_type=want or "order", pkg_vc_detail={})
    # the one with vouchers left comes first, then the newest
    po = max(mine, key=lambda o: (any(not v["used"] for v in o["vouchers"]), o["id"]))
    p = pkg_plan(po["plan_id"])
    left = [v for v in po["vouchers"] if not v["used"]]
    today = fmt(now(), u["country_id"], True)
    used_today = any(v["used"] and v.get("used_at") and fmt(v["used_at"], u["country_id"], True) == today
                     for v in po["vouchers"])
    return dict(pkgorder_id=po["id"], pkgplan_subs_id=p["pkgplan_id"], pkgplan_name=p["pkgplan_name"],
                pkgplan_status="active" if left else "fully_used", pkgplan_end_date=fmt(po["expires"], u["country_id"], True),
                pkgplan_quota=p["pkgplan_quota"], pkgplan_remaining=len(left),
                pkgorder_open_reminder=0 if po.get("reminder_closed") else 1, is_today_pkg_used=1 if used_today else 0,
                voucher_type=S["promos"][p["prm_id"]]["prm_discount_type"],
                pkg_vc_detail=voucher_json(ctx, left[0]) if left else {})


@route("GET", r"fore-package/order/history/all", auth="user")
def r_pkg_history(ctx):
    return paged([pkg_order_json(ctx, po) for po in sorted(S["pkg_orders"].values(), key=lambda p: -p["id"])
                  if po["user_id"] == ctx.user["user_id"]], ctx)


@route("GET", r"fore-package/usage/history/(?P<oid>\d+)", auth="user")
def r_pkg_usage(ctx, oid):
    """The package's usage as the app reads it (ResponseCallbackHandler kind 4): its name, the money saved, its
    quota and vouchers used, and the orders that used them (list_vchis)."""
    po, rows = user_pkg_order(ctx, oid), []
    for o in sorted(S["orders"].values(), key=lambda o: -o["id"]):
        if any(v and v.get("pkg_order") == po["id"] for v, _ in o["used"]):
            rows.append(dict(uor_id=o["id"], vchis_status="cancelled" if o["status"] == "cancelled" else "success",
                             st_name=D["store_by_id"].get(o["st_id"], {}).get("st_name", ""), uor_date=fmt(o["created"], o["cid"]),
                             total_pd_qty=sum(l["qty"] for l in o["lines"]), uor_total=o["total"], vchis_nominal_used=o["discount"]))
    return dict(pkgplan_name=pkg_plan(po["plan_id"])["pkgplan_name"], pkgplan_total_value=sum(r["vchis_nominal_used"] for r in rows),
                pkgplan_quota=len(po["vouchers"]), pkgplan_used=sum(1 for v in po["vouchers"] if v["used"]), list_vchis=rows)


# ----- gifts

@route("GET", r"gift/voucher-list", auth="user")
def r_gift_list(ctx):
    G, u = D["gift"], ctx.user
    mine = [g for g in S["gifts"].values() if norm_phone(g["recipient_phone"]) == norm_phone(u["user_phone"])]

    def gift_json(g):
        sender = S["users"].get(g["sender"], {})
        card = next((c for t in G["themes"] for c in t["cards"] if c["gc_id"] == g["gc_id"]), None)
        used = any(v.get("gs_id") == g["gs_id"] and v["used"] for v in u["vouchers"])
        return dict(gs_id=g["gs_id"], uor_id=g["uor_id"], gs_user_id=g["sender"], sender_name=sender.get("user_name", ""),
                    sender_phone=sender.get("user_phone", ""), receiver_id=u["user_id"], receiver_name=g["recipient_name"],
                    receiver_phone=g["recipient_phone"], prm_name=S["promos"][g["prm_id"]]["prm_name"],
                    gs_nominal=S["promos"][g["prm_id"]]["disc_nominal"], message=g["message"], created_date=fmt(g["created"]),
                    expired_date=fmt(g["created"] + 30 * 86400), gc_image=ctx.img(card["gc_image"]) if card else "",
                    vc_code=g.get("vc_code", ""), gs_status="received" if g["claimed_by"] else "waiting",
                    # the labels the app reads the gift's state from: VoucherStatusLabel.fromLabel keys on these
                    # Indonesian words and shows its own, so they go out as they are in every language
                    gs_status_label="Digunakan" if used else "Sudah diklaim" if g["claimed_by"] else "Belum diklaim")
    return dict(send_voucher=dict(gift_sender=G["gift_sender"], gift_name=G["gift_name"], gift_desc=G["gift_desc"],
                                  gift_voucher_list=G["vouchers"],
                                  gift_theme_list=[dict(gt_id=t["gt_id"], gt_name=t["gt_name"], gift_card_list=[
                                      dict(c, gt_id=t["gt_id"], gt_name=t["gt_name"], gc_image=ctx.img(c["gc_image"]))
                                      for c in t["cards"]]) for t in G["themes"]]),
                receive_voucher=dict(unclaimed=[gift_json(g) for g in mine if not g["claimed_by"]],
                                     claimed=[gift_json(g) for g in mine if g["claimed_by"]]))


@route("POST", r"gift/claim-gift-voucher", auth="user")
def r_gift_claim(ctx):
    g = S["gifts"].get(to_int(ctx.need("gs_id")))
    if not g:
        fail("gift001")
    if g["claimed_by"]:
        fail("gift002")
    g["claimed_by"] = ctx.user["user_id"]
    vs = [give_voucher(ctx.user, g["prm_id"], "gift", {"gs_id": g["gs_id"]}) for _ in range(g["qty"])]
    g["vc_code"] = vs[0]["vc_code"]
    return dict(is_receive_voucher_exists=1, receive_voucher=[voucher_json(ctx, v) for v in vs], vc_code=vs[0]["vc_code"])


@route("GET", r"gift/sent", auth="user")
def r_gift_sent(ctx):
    out = []
    for g in sorted(S["gifts"].values(), key=lambda g: -g["gs_id"]):
        if g["sender"] != ctx.user["user_id"]:
            continue
        o = S["orders"][g["uor_id"]]
        card = next((c for t in D["gift"]["themes"] for c in t["cards"] if c["gc_id"] == g["gc_id"]), None)
        out.append(dict(gs_id=g["gs_id"], uor_id=g["uor_id"], uor_status_label="Claimed" if g["claimed_by"] else "Sent",
                        created_date=fmt(g["created"]), uor_total=o["total"], uor_point_total=o["points"],
                        uorpd_name=S["promos"][g["prm_id"]]["prm_name"], vc_code="", recipient_name=g["recipient_name"],
                        recipient_phone=g["recipient_phone"],
                        # the gift as its detail shows it (the keys of a received gift, see r_gift_list)
                        gs_user_id=g["sender"], sender_name=ctx.user["user_name"], receiver_name=g["recipient_name"],
                        receiver_phone=g["recipient_phone"], prm_name=S["promos"][g["prm_id"]]["prm_name"],
                        gs_nominal=S["promos"][g["prm_id"]]["disc_nominal"], message=g["message"],
                        expired_date=fmt(g["created"] + 30 * 86400), gc_image=ctx.img(card["gc_image"]) if card else ""))
    return paged(out, ctx)


# ----- referral

@route("GET", r"user/referral", auth="user")
def r_referral(ctx):
    u = ctx.user
    ok = [r for r in u["referrals"] if r["first_order"]]
    # saved_up_to is money: what the reward points earned by referrals are worth (point_value points a currency unit)
    return dict(user_id=u["user_id"], user_phone=u["user_phone"], referral_code=u["user_code"], referral_success=len(ok),
                saved_up_to=money(len(ok) * D["referral"]["reward_points"] / setting("point_value"), u["country_id"]))


@route("GET", r"user/referral/mission", auth="user")
def r_mission(ctx):
    u, R = ctx.user, D["referral"]
    done = [r for r in u["referrals"] if r["first_order"]]
    return dict(mission_total=max(m["step"] for m in R["missions"]), mission_tier=R["missions"], total_bonus_points=sum(
        m["bonus_points"] for m in R["missions"] if len(done) >= m["step"]), reward_info="%d points per friend" % R["reward_points"],
        referred_users=[dict(user_name=S["users"].get(r["user_id"], {}).get("user_name", ""), user_img="") for r in done],
        total_referred_users=len(done), total_earned_points=len(done) * R["reward_points"], unix_days_remaining=30,
        min_referred_user=R["min_referred_user"])


@route("GET", r"user/referral/reward", auth="user")
def r_ref_reward(ctx):
    R = D["referral"]
    words = dict(points=R["reward_points"], discount=S["promos"][R["friend_promo"][str(ctx.user["country_id"])]]["disc_percent"])
    return [dict(r, reward_img=ctx.img(r["reward_img"]), country_id=ctx.user["country_id"], reward_desc=r["reward_desc"].format(**words),
                 reward_info=r["reward_info"].format(**words)) for r in R["rewards"]]


@route("GET", r"user/referral/history", auth="user")
def r_ref_history(ctx):
    out = []
    for r in ctx.user["referrals"]:
        f = S["users"].get(r["user_id"], {})
        out.append(dict(uref_id=r["user_id"], uref_from_country_id=f.get("country_id", 2), user_name=f.get("user_name", ""),
                        user_id=r["user_id"], user_phone=f.get("user_phone", ""), registered_date=fmt(r["registered"]),
                        first_transaction_date=fmt(r["first_order"]) if r["first_order"] else "",
                        history_status="order" if r["first_order"] else "register"))
    return paged(out, ctx)


# ----- reviews

# every rate the receipt offers (its five stars)
REVIEW_RATES = {1: "Bad", 2: "Poor", 3: "Okay", 4: "Good", 5: "Great"}


@route("GET", r"review/order-review/(?P<oid>\d+)", auth="user")
def r_review_form(ctx, oid):
    o = user_order(ctx, oid)
    tags = [dict(revtag_id=i, revtag_label=t, revtag_status="active") for i, t in enumerate(("Taste", "Speed", "Packaging"), 1)]
    return dict(uor_id=o["id"], review_order_rate_list=[dict(revor_id=r, revor_rate=r, revor_question="How was your order?",
                                                             revor_label=l, revtag_list=tags) for r, l in
                                                        REVIEW_RATES.items()],
                uorpd_list=[dict(uorpd_id=o["id"] * 100 + i, uorpd_name=l["name"], uorpd_image=ctx.img(l["img"]),
                                 uorpd_additional_list=[a["pd_name"] for a in l["adds"]],
                                 review_product_rate_list=[dict(revpd_id=r, revpd_rate=r, revpd_image="",
                                                                revpd_question="Did you like it?", revtag_list=tags)
                                                           for r in (0, 1)]) for i, l in enumerate(o["lines"])])


@route("POST", r"review/order-review", auth="user")
def r_review(ctx):
    o = user_order(ctx, ctx.need("uor_id"))
    if o["status"] != "completed":
        fail("rvw005")
    if o["review"]:
        fail("rvw004")
    if now() - o["created"] > 7 * 86400:
        fail("rvw009")
    rate = to_int(ctx.need("revor_id"))
    prods = ctx.arg("uorpd_review_list") or []
    names = {o["id"] * 100 + i: l for i, l in enumerate(o["lines"])}
    o["review"] = dict(uorrev_rate=rate, uorrev_label=REVIEW_RATES.get(rate, ""),
                       uorrev_noted=str(ctx.arg("uor_review_note", "")), uorrev_tag=ctx.arg("uor_review_tag") or [],
                       uorpd_list=[dict(uorpd_name=names.get(to_int(p.get("uorpd_id")), {}).get("name", ""), uorpd_image="",
                                        uorrevpd_rate=to_int(p.get("revpd_id"))) for p in prods if isinstance(p, dict)])
    return dict(uor_id=o["id"], review_result=o["review"])


# ----- help

def faq_group_json(g, kw=""):
    items = [dict(faq_id=i["faq_id"], faq_question=i["faq_question"], faq_answer=i["faq_answer"], faq_order=n,
                  faq_type_id=g["faq_type_id"], faq_type_name=g["faq_type_name"], is_order=g["is_order"])
             for n, i in enumerate(g["items"], 1) if not kw or kw in (i["faq_question"] + i["faq_answer"]).lower()]
    return dict(faq_type_id=g["faq_type_id"], faq_type_name=g["faq_type_name"], is_order=g["is_order"], faq=items) if items else None


@route("GET", r"content-static/v3/all")
def r_faq(ctx):
    kw, is_order = str(ctx.arg("keyword") or "").lower(), ctx.arg("is_order")
    out = [faq_group_json(g, kw) for g in D["faq"] if is_order is None or str(g["is_order"]) == str(is_order)]
    return [g for g in out if g]


@route("GET", r"content-static/all/order")
def r_faq_order(ctx):
    return {"help": [g for g in (faq_group_json(g) for g in D["faq"] if g["is_order"]) if g], "uor_id": to_int(ctx.arg("id"))}


@route("PUT POST", r"content-static/vote")
def r_faq_vote(ctx):
    fid = to_int(ctx.need("faq_id"))
    if not any(i["faq_id"] == fid for g in D["faq"] for i in g["items"]):
        fail("gen003")
    votes = S.setdefault("votes", {}).setdefault(fid, {"up": 0, "down": 0})
    votes["up" if str(ctx.need("vote")).lower() in ("1", "up", "yes", "true") else "down"] += 1
    return dict(faq_id=fid, **votes)


# ----- maps proxy

@route("GET", r"google_maps/autocomplete")
def r_autocomplete(ctx):
    q = str(ctx.arg("input") or "").lower()
    origin = [to_float(x) for x in str(ctx.arg("origin") or "").split(",")] if ctx.arg("origin") else None
    out = []
    for p in D["places"] + [dict(place_id="store-%d" % s["st_id"], name=s["st_name"], formatted_address=s["st_address"],
                                 lat=s["st_lat"], lng=s["st_long"]) for s in D["stores"]]:
        if q and q not in (p["name"] + " " + p["formatted_address"]).lower():
            continue
        dist = int(km_between(origin[0], origin[1], p["lat"], p["lng"]) * 1000) if origin and len(origin) == 2 else 0
        out.append(dict(place_id=p["place_id"], description=p["formatted_address"], distance_meters=dist,
                        structured_formatting={"main_text": p["name"], "secondary_text": p["formatted_address"]}))
    return {"predictions": out, "status": "OK" if out else "ZERO_RESULTS"}


@route("GET", r"google_maps/place")
def r_place(ctx):
    pid = ctx.need("place_id")
    p = next((p for p in D["places"] if p["place_id"] == pid), None)
    if not p and pid.startswith("store-"):
        s = D["store_by_id"].get(to_int(pid[6:]))
        p = s and dict(name=s["st_name"], formatted_address=s["st_address"], lat=s["st_lat"], lng=s["st_long"])
    if not p:
        fail("gen003")
    return {"result": {"name": p["name"], "formatted_address": p["formatted_address"],
                       "geometry": {"location": {"lat": p["lat"], "lng": p["lng"]}}}, "status": "OK"}


# ----- e-wallet links (state per user; balances are the data's number to show, nothing pays from them)

def wallet(ctx, name):
    return ctx.user["wallets"].setdefault(name, {"linked": False, "balance": float(setting("wallet_balance")), "id": ""})


def stub_page(ctx, name, **query):
    return "http://%s/_stub/page/%s" % (ctx.host, name) + ("?" + urlencode(query) if query else "")


def ovo_page(ctx, name):  # OVO's page returns to its destination (PaymentRedirectClient reads it)
    return stub_page(ctx, name, destination=stub_page(ctx, "ovo-return"))


@route("GET", r"ovo", auth="user")
def r_ovo(ctx):
    w = wallet(ctx, "ovo")
    if not w["linked"]:
        fail("wlt001", w="OVO")
    return {"payment_status": not w.get("expired"), "balance_list": [
        {"accountType": "CASH", "codeStr": "ovo_cash", "amount": {"value": w["balance"], "currency": "IDR"}},
        {"accountType": "POINTS", "codeStr": "ovo_points", "amount": {"value": 0, "currency": "IDR"}}]}


@route("GET", r"ovo/activate", auth="user")
def r_ovo_activate(ctx):
    return {"url": ovo_page(ctx, "ovo-link"), "countdown": 300}


@route("POST", r"ovo/link|ovo/renew", auth="user")
def r_ovo_link(ctx):
    w = wallet(ctx, "ovo")
    w.update(linked=True, expired=False, id=str(ctx.arg("code") or ctx.user["user_phone"]))
    return {"payment_status": True, "status": "linked"}


@route("POST", r"ovo/unlink", auth="user")
def r_ovo_unlink(ctx):
    wallet(ctx, "ovo")["linked"] = False
    return {"status": "unlinked"}


@route("GET", r"ovo/get-renew-url", auth="user")
def r_ovo_renew_url(ctx):
    return ovo_page(ctx, "ovo-renew")


@route("GET", r"ovo/get-topup-link", auth="user")
def r_ovo_topup(ctx):
    return {"topupDestinations": [{"id": "demo", "name": "Demo bank", "topupListMenus": [
        {"displayText": "Top up", "icon": "", "url": stub_page(ctx, "ovo-topup")}]}]}


@route("GET", r"ovo/check-version")
def r_ovo_version(ctx):
    return {"status": 3}


@route("GET", r"user/ovo", auth="user")
def r_user_ovo(ctx):
    return {"emy_number": wallet(ctx, "ovo")["id"]}


@route("PUT POST", r"user/ovo", auth="user")
def r_user_ovo_put(ctx):
    w = wallet(ctx, "ovo")
    w["id"] = str(ctx.need("emy_number"))
    return {"emy_number": w["id"]}


@route("GET", r"midtrans/account/details", auth="user")
def r_gopay(ctx):
    w = wallet(ctx, "gopay")
    return {"account_id": w["id"], "account_status": "ENABLED" if w["linked"] else "PENDING" if w["id"] else "DISABLED",
            "metadata": {"payment_options": [{"name": "GOPAY_WALLET", "active": w["linked"], "token": w["id"],
                                              "balance": {"currency": "IDR", "value": w["balance"]}}]}}


@route("POST", r"midtrans/account/link", auth="user")
def r_gopay_link(ctx):
    w = wallet(ctx, "gopay")
    w.update(id="gp-%d" % ctx.user["user_id"])  # linked once the user approves on the activation page
    return {"user_id": w["id"], "account_status": "PENDING",
            "gopay_actions": [{"name": "activation-link-url", "url": "http://%s/_stub/gopay-activate/%d" % (ctx.host, ctx.user["user_id"])}]}


@route("POST", r"midtrans/account/unlink", auth="user")
def r_gopay_unlink(ctx):
    wallet(ctx, "gopay").update(linked=False, id="")  # a new link starts from the activation again
    return {"account_status": "DISABLED"}


@route("GET", r"shopee-pay/(?:snap/)?generate-bind-url", auth="user")
def r_spay_url(ctx):
    url = stub_page(ctx, "shopeepay-bind")
    return {"url": url, "deepLink_url": url}  # the link screen reads deepLink_url, ShopeepayV2Handler url


@route("POST", r"shopee-pay/(?:snap/)?bind", auth="user")
def r_spay_bind(ctx):
    w = wallet(ctx, "shopeepay")
    w.update(linked=True, id=str(ctx.need("auth_code")))
    return {"status": "linked", "balance": w["balance"]}


@route("GET", r"shopee-pay/(?:snap/)?balance", auth="user")
def r_spay_balance(ctx):
    w = wallet(ctx, "shopeepay")
    if not w["linked"]:
        fail("shptkn021", w="ShopeePay")  # the app drops its linked state on its token codes
    return {"balance": w["balance"], "spay_later_balance": 0, "spay_later_status": "inactive"}


@route("GET", r"shopee-pay/(?:snap/)?unbind", auth="user")
def r_spay_unbind(ctx):
    wallet(ctx, "shopeepay")["linked"] = False
    return {"status": "unlinked"}


@route("GET", r"dana/user/profile", auth="user")
def r_dana(ctx):
    w = wallet(ctx, "dana")
    if not w["linked"]:
        fail("wlt001", w="DANA")
    return [{"resourceType": "BALANCE", "value": w["balance"]}, {"resourceType": "MASK_DANA_ID", "value": "****" + w["id"][-4:]},
            {"resourceType": "TOPUP_URL", "value": stub_page(ctx, "dana-topup")},
            {"resourceType": "TRANSACTION_URL", "value": stub_page(ctx, "dana-history")}, {"resourceType": "OTT", "value": w["id"]}]


@route("POST", r"dana/user/save", auth="user")
def r_dana_save(ctx):
    w = wallet(ctx, "dana")
    w.update(linked=True, id=str(ctx.need("auth_code")))
    return {"status": "linked"}


@route("GET", r"dana/user/unbind", auth="user")
def r_dana_unbind(ctx):
    wallet(ctx, "dana")["linked"] = False
    return {"status": "unlinked"}


def handle_id_wallet(ctx, name, key, out_key):
    w = wallet(ctx, name)
    if ctx.method == "GET":
        if not w["linked"]:
            fail("wlt001", w=name)
    else:
        w.update(linked=True, id=str(ctx.need(key)))
    return {out_key: w["id"], key: w["id"], "balance": w["balance"]}


@route("GET", r"jenius/get_cashtag", auth="user")
def r_jenius(ctx):
    return handle_id_wallet(ctx, "jenius", "jenius_cashtag", "jc_cashtag")


@route("POST PUT", r"jenius/(?:save|update)_cashtag", auth="user")
def r_jenius_save(ctx):
    return handle_id_wallet(ctx, "jenius", "jenius_cashtag", "jc_cashtag")


@route("GET", r"blu/get_blu_phone", auth="user")
def r_blu(ctx):
    return handle_id_wallet(ctx, "blu", "blu_phone_number", "blu_phone_number")


@route("POST PUT", r"blu/(?:save|update)_blu_phone", auth="user")
def r_blu_save(ctx):
    return handle_id_wallet(ctx, "blu", "blu_phone_number", "blu_phone_number")


# The blu account-link session ("dorm") of the blu link screen. The app names no path for these
# two calls: blu/generate_dorm and blu/create_dorm are assumed, in the blu/ family above.
@route("POST", r"blu/generate_dorm", auth="user")
def r_blu_generate_dorm(ctx):
    phone = str(ctx.need("phone_number"))
    w = wallet(ctx, "blu")
    dorm = {"partner_tx_id": "BLU-" + secrets.token_hex(6), "payment_xid": secrets.token_hex(8),
            "payment_token": secrets.token_hex(16), "order_amount": 0.0, "phone_number": phone}
    w.setdefault("dorms", {})[dorm["partner_tx_id"]] = dorm
    return {k: v for k, v in dorm.items() if k != "phone_number"}


@route("POST", r"blu/create_dorm", auth="user")
def r_blu_create_dorm(ctx):
    w = wallet(ctx, "blu")
    dorm = w.get("dorms", {}).get(str(ctx.need("partner_tx_id")))
    if dorm is None or dorm["payment_token"] != str(ctx.need("payment_token")):
        fail("gen002", f="partner_tx_id")
    phone = str(ctx.need("phone_number"))
    w.update(linked=True, id=phone)
    del w["dorms"][dorm["partner_tx_id"]]
    return {"blu_phone_number": phone, "balance": w["balance"]}


# ----- stand-in helpers (not part of the app's API)

@route("GET", r"_stub/login-code")
def r_stub_code(ctx):
    rec = S["codes"].get(norm_phone(ctx.need("phone")))
    if not rec or rec["exp"] < now():
        fail("auth004")
    return {"phone": rec["phone"], "code": rec["code"], "expires_in": int(rec["exp"] - now())}


@route("POST", r"_stub/terms-updated", auth="user")
def r_stub_terms(ctx):  # new terms are published: the user has to agree to them again
    ctx.user["tnc_pending"] = True
    return profile_json(ctx, ctx.user)


@route("GET", r"_stub/pay/(?P<oid>\d+)")
def r_stub_pay(ctx, oid):  # a test's word that the provider took the payment (orders and gifts)
    o = S["orders"].get(int(oid)) or fail("ord001")
    if advance(o)["status"] != "waiting_for_payment":
        fail("ord003")
    mark_paid(o)
    return {"uor_id": o["id"], "uor_status": o["status"]}


@route("GET", r"_stub/track/(?P<oid>\d+)")
def r_stub_track(ctx, oid):  # the courier's live tracking page (uorcr_url), opened in the app's web view
    o = advance(S["orders"].get(int(oid)) or fail("ord001"))
    return {"uor_id": o["id"], "uor_status": o["status"], "driver": (o.get("courier") or {}).get("name", ""), "lat": o["addr"].get("uadd_lat", 0) if o["addr"] else 0,
            "long": o["addr"].get("uadd_long", 0) if o["addr"] else 0}


@route("GET", r"_stub/pay-subscription/(?P<sid>\d+)")
def r_stub_pay_sub(ctx, sid):
    so = S["sub_orders"].get(int(sid)) or fail("ord001")
    if expire(so)["status"] != "waiting_for_payment":
        fail("ord003")
    activate_plan(S["users"][so["user_id"]], so)
    return {"subscr_order_id": so["id"], "subscr_order_status": so["status"]}


@route("GET", r"_stub/decline-subscription/(?P<sid>\d+)")
def r_stub_decline_sub(ctx, sid):  # a test's word that the provider declined the payment: the order waits for a retry
    so = S["sub_orders"].get(int(sid)) or fail("ord001")
    if expire(so)["status"] != "waiting_for_payment":
        fail("ord003")
    so["status"] = "waiting_for_retry"
    return {"subscr_order_id": so["id"], "subscr_order_status": so["status"]}


@route("GET", r"_stub/pay-package/(?P<pid>\d+)")
def r_stub_pay_pkg(ctx, pid):
    po = S["pkg_orders"].get(int(pid)) or fail("ord001")
    if expire(po)["status"] != "waiting_for_payment":
        fail("ord003")
    pay_package(po)
    return {"subsorder_id": po["id"], "subsorder_status": po["status"]}


@route("GET", r"_stub/verify-email/(?P<uid>\d+)")
def r_stub_verify_email(ctx, uid):  # the user opens the verification link that user/email/get-token sent
    u = S["users"].get(int(uid)) or fail("gen003")
    if not u.get("email_link") or u["email_link"] != u["user_email"]:
        fail("gen003")
    u["email_verified"] = 1
    return profile_json(ctx, u)


@route("GET", r"_stub/gopay-activate/(?P<uid>\d+)")
def r_stub_gopay_activate(ctx, uid):  # GoPay's activation page: the user approves the link there
    w = S["users"][int(uid)]["wallets"].get("gopay") or fail("gen003")
    w["linked"] = True
    return {"account_status": "ENABLED"}


@route("GET", r"_stub/ovo-expire", auth="user")
def r_stub_ovo_expire(ctx):  # OVO ends the linked account's payment session: the app is to renew it
    wallet(ctx, "ovo")["expired"] = True
    return {"payment_status": False}


@route("POST", r"_stub/app-version")
def r_stub_version(ctx):  # a newer app is published: {version, force_update}
    D["app"].update(version=str(ctx.need("version")), force_update=bool(to_int(ctx.arg("force_update"))))
    return D["app"]


@route("GET", r"_stub/page/(?P<name>[\w-]+)")
def r_stub_page(ctx, name):
    return {"page": name, "note": "Stand-in page; nothing to do here."}


class Html(str):
    """A web page (answered as text/html, outside the JSON envelope)."""


@route("GET", r"_stub/receipt/(?P<oid>\d+)")
def r_stub_receipt(ctx, oid):  # the order's e-receipt (url_webview_e_receipt), opened in the app's web view
    o = advance(S["orders"].get(int(oid)) or fail("ord001"))
    st, cid = D["store_by_id"].get(o["st_id"], {}), o["cid"]
    rows = [(l["name"], l["qty"], l["total"], ", ".join(a["pd_name"] for a in l["adds"])) for l in o["lines"]]
    sums = [("Subtotal", o["subtotal"]), ("Delivery", o["fee"] - o["deli_disc"]), ("Discount", -o["discount"]),
            ("Points", -o["points_conv"])]
    e = html.escape
    return Html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>Receipt %s</title></head><body>"
                "<h1>Receipt %s</h1><p>%s<br>%s</p><p>Status: %s</p><table>%s</table><table>%s"
                "<tr><th>Total</th><th>%s</th></tr></table><p>%s %s</p></body></html>" % (
                    e(o["code"]), e(o["code"]), e(st.get("st_name", "")), fmt(o["created"], cid), e(LABELS[o["status"]]),
                    "".join("<tr><td>%dx %s<br><small>%s</small></td><td>%s</td></tr>" % (q, e(n), e(a), money_text(t, cid))
                            for n, q, t, a in rows),
                    "".join("<tr><td>%s</td><td>%s</td></tr>" % (k, money_text(v, cid)) for k, v in sums if v),
                    money_text(o["total"], cid), "Paid with" if o.get("paid_at") else "Waiting for payment with" if o["status"] == "waiting_for_payment" else "Not paid with",
                    e(D["pay_by_id"][o["pymtd_id"]]["pymtd_name"])))


# ---------------------------------------------------------------- HTTP

def png(name):
    """A small solid-colour PNG whose colour comes from the name."""
    h = zlib.crc32(name.encode())
    rgb = bytes(((h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF))
    w = ht = 64
    raw = b"".join(b"\x00" + rgb * w for _ in range(ht))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, ht, 8, 2, 0, 0, 0)) +
            chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def error_body(ctx, err):
    status, en, idn = ERRORS.get(err.code, (400, err.code, err.code))
    words = FIELDS.get(err.fmt.get("f"), ("entry", "isian"))
    try:
        en, idn = en.format(**dict(err.fmt, f=words[0], tries="try" if err.fmt.get("n") == 1 else "tries")), idn.format(**dict(err.fmt, f=words[1]))
    except (KeyError, IndexError):
        pass
    text = idn if ctx and ctx.lang() == "id" else en
    return status, {"payload": {"errors": [{"code": err.code, "en": en, "id": idn, "text": text}]}}


def dispatch(method, raw_path, query, body, headers):
    path = raw_path.strip("/")
    ctx = Ctx(method, path, query, body, headers)
    matched_path = False
    for m, rx, fn, auth in ROUTES:
        mt = rx.match(path)
        if not mt:
            continue
        matched_path = True
        if m != method:
            continue
        try:
            with LOCK:
                if must_update(ctx) and not path.startswith(("_stub/", "auth/get-version")):
                    fail("auth018")
                resolve_session(ctx, auth)
                result = fn(ctx, **mt.groupdict())
            return 200, result if isinstance(result, Html) else {"payload": result}
        except ApiError as e:
            return error_body(ctx, e)
    return error_body(ctx, ApiError("gen003" if matched_path else "gen001"))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StandInBackend/1.0"

    def _handle(self):
        parts = urlsplit(self.path)
        headers = {k.lower(): v for k, v in self.headers.items()}
        if parts.path.startswith("/img/") and self.command == "GET":
            return self._send(200, png(parts.path[5:]), "image/png")
        query = dict(parse_qsl(parts.query, keep_blank_values=True))
        length = int(headers.get("content-length") or 0)
        raw = self.rfile.read(length) if length else b""
        body = {}
        if raw:
            try:
                body = json.loads(raw.decode("utf-8"))
            except ValueError:
                body = dict(parse_qsl(raw.decode("utf-8", "replace"), keep_blank_values=True))
        if not isinstance(body, dict):
            body = {"_": body}
        try:
            status, doc = dispatch(self.command, parts.path, query, body, headers)
        except Exception as exc:  # a stand-in bug should read as a server error, not a dropped socket
            import traceback
            traceback.print_exc()
            status, doc = 500, {"payload": {"errors": [{"code": "gen500", "en": str(exc), "id": str(exc), "text": str(exc)}]}}
        if isinstance(doc, Html):
            return self._send(status, doc.encode("utf-8"), "text/html; charset=utf-8")
        self._send(status, json.dumps(doc).encode("utf-8"), "application/json; charset=utf-8")

    def _send(self, status, data, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = _handle

    def log_message(self, fmt_, *args):
        print("[stand-in] %s %s" % (self.address_string(), fmt_ % args), flush=True)


def main():
    load()
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("[stand-in] backend stand-in on http://127.0.0.1:%d/ (data: %s)" % (PORT, DATA_FILE), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
