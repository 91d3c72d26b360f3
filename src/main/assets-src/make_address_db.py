# Builds ../assets/address.db: mc_city (level 1, with hot rank, initial letter and coordinates),
# mc_area rows whose pid is a city id (districts) and rows whose pid is a district id (streets).
# City ids 1..99, district ids 100..999, street ids 1000.. so a pid never matches two levels.
# Run: python3 make_address_db.py
import os, sqlite3

CITIES = [  # name, hot rank (0 = not hot), initial, lat, lon, {district: [streets]}
    ("北京市", 1, "B", 39.9042, 116.4074, {"东城区": ["东华门街道", "景山街道", "交道口街道"],
                                          "朝阳区": ["三里屯街道", "建外街道", "呼家楼街道"],
                                          "海淀区": ["中关村街道", "学院路街道", "万寿路街道"]}),
    ("上海市", 2, "S", 31.2304, 121.4737, {"黄浦区": ["外滩街道", "南京东路街道", "豫园街道"],
                                          "徐汇区": ["徐家汇街道", "天平路街道", "湖南路街道"],
                                          "浦东新区": ["陆家嘴街道", "潍坊新村街道", "花木街道"]}),
    ("广州市", 3, "G", 23.1291, 113.2644, {"越秀区": ["北京街道", "农林街道", "大东街道"],
                                          "天河区": ["石牌街道", "五山街道", "天河南街道"]}),
    ("深圳市", 4, "S", 22.5431, 114.0579, {"福田区": ["园岭街道", "华富街道", "香蜜湖街道"],
                                          "南山区": ["粤海街道", "南头街道", "蛇口街道"]}),
    ("杭州市", 5, "H", 30.2741, 120.1551, {"上城区": ["湖滨街道", "清波街道", "小营街道"],
                                          "西湖区": ["北山街道", "西溪街道", "灵隐街道"],
                                          "拱墅区": ["米市巷街道", "湖墅街道"]}),
    ("成都市", 0, "C", 30.5728, 104.0668, {"锦江区": ["春熙路街道", "书院街街道"],
                                          "武侯区": ["浆洗街街道", "望江路街道"]}),
    ("南京市", 0, "N", 32.0603, 118.7969, {"玄武区": ["梅园新村街道", "玄武门街道"],
                                          "鼓楼区": ["宁海路街道", "湖南路街道"]}),
    ("武汉市", 0, "W", 30.5928, 114.3055, {"江汉区": ["民族街道", "花楼街街道"],
                                          "武昌区": ["中华路街道", "水果湖街道"]}),
]

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets", "address.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript("""
CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE mc_city (id INTEGER PRIMARY KEY, name TEXT, hot INTEGER, capletter TEXT, lat REAL, lon REAL);
CREATE TABLE mc_area (id INTEGER PRIMARY KEY, pid INTEGER, name TEXT);
""")
db.execute("INSERT INTO android_metadata VALUES (?)", ("zh_CN",))
district_id, street_id = 100, 1000
for city_id, (name, hot, letter, lat, lon, districts) in enumerate(CITIES, 1):
    db.execute("INSERT INTO mc_city VALUES (?, ?, ?, ?, ?, ?)", (city_id, name, hot, letter, lat, lon))
    for district, streets in districts.items():
        district_id += 1
        db.execute("INSERT INTO mc_area VALUES (?, ?, ?)", (district_id, city_id, district))
        for street in streets:
            street_id += 1
            db.execute("INSERT INTO mc_area VALUES (?, ?, ?)", (street_id, district_id, street))
db.execute("PRAGMA user_version = 1")  # AddressDaoMaster.SCHEMA_VERSION: opened as is, no upgrade
db.commit()
db.execute("VACUUM")
db.close()
