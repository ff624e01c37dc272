#!/usr/bin/env python3
"""Writes src/main/assets/everest_filtered.map, the sample region's offline map.

mapsforge's map writer is not served here and no map data may be fetched, so this small script
writes a map file in the mapsforge binary format (version 3, as its published specification
describes) from a few hand-drawn features along the sample region's places: the trail along the
sample GPX track (stubs/server/data/everest/files/ebc_track.gpx), two rivers, two glaciers, a
wood, the six villages and three peaks. The box is Config.getBoundingBox("everest").

Run from the repository root:  python3 tools/make_everest_map.py
"""
import math
import os
import struct

OUT = os.path.join("src", "main", "assets", "everest_filtered.map")
MIN_LAT, MIN_LON, MAX_LAT, MAX_LON = 27.67, 86.5, 28.13, 86.95
DATE = 1704067200000  # 2024-01-01, fixed so the file is reproducible
# (base zoom, minimum zoom, maximum zoom) of each sub-file
ZOOM_INTERVALS = [(10, 0, 11), (14, 12, 21)]

POI_TAGS = ["place=village", "natural=peak"]
WAY_TAGS = ["highway=path", "waterway=river", "natural=glacier", "natural=wood"]

# (tag, name, minimum zoom, (lat, lon), elevation or None)
POIS = [
    ("place=village", "Lukla", 10, (27.6875, 86.7314), None),
    ("place=village", "Phakding", 10, (27.7397, 86.7133), None),
    ("place=village", "Namche Bazaar", 10, (27.8050, 86.7140), None),
    ("place=village", "Tengboche", 10, (27.8362, 86.7642), None),
    ("place=village", "Dingboche", 10, (27.8923, 86.8311), None),
    ("place=village", "Lobuche", 10, (27.9483, 86.8103), None),
    ("natural=peak", "Mount Everest", 10, (27.9881, 86.9250), 8848),
    ("natural=peak", "Lhotse", 10, (27.9617, 86.9333), 8516),
    ("natural=peak", "Ama Dablam", 10, (27.8617, 86.8614), 6812),
]

TRAIL = [(27.68750, 86.73140), (27.70490, 86.72537), (27.72230, 86.71933), (27.73970, 86.71330),
         (27.76147, 86.71353), (27.78323, 86.71377), (27.80500, 86.71400), (27.81540, 86.73073),
         (27.82580, 86.74747), (27.83620, 86.76420), (27.85490, 86.78650), (27.87360, 86.80880),
         (27.89230, 86.83110), (27.91097, 86.82417), (27.92963, 86.81723), (27.94830, 86.81030),
         (27.98060, 86.82890), (28.00260, 86.85280)]
DUDH_KOSHI = [(27.6700, 86.7245), (27.6900, 86.7235), (27.7100, 86.7195), (27.7300, 86.7150),
              (27.7450, 86.7120), (27.7700, 86.7170), (27.7950, 86.7240), (27.8150, 86.7380),
              (27.8280, 86.7480), (27.8500, 86.7350), (27.8900, 86.7150), (27.9500, 86.6950),
              (28.0000, 86.6850)]
IMJA_KHOLA = [(27.8280, 86.7480), (27.8330, 86.7620), (27.8520, 86.7880), (27.8720, 86.8120),
              (27.8880, 86.8330), (27.9000, 86.8600), (27.9050, 86.8900)]
KHUMBU_GLACIER = [(27.9520, 86.8120), (27.9650, 86.8180), (27.9850, 86.8350), (28.0000, 86.8500),
                  (27.9950, 86.8750), (27.9880, 86.9050), (27.9760, 86.9050), (27.9750, 86.8650),
                  (27.9680, 86.8450), (27.9550, 86.8260), (27.9520, 86.8120)]
WESTERN_CWM = [(27.9880, 86.9050), (27.9900, 86.9250), (27.9850, 86.9380), (27.9720, 86.9360),
               (27.9700, 86.9150), (27.9760, 86.9050), (27.9880, 86.9050)]
WOOD = [(27.7000, 86.7000), (27.7000, 86.7400), (27.8000, 86.7400), (27.8000, 86.7000),
        (27.7000, 86.7000)]

# (tag, name, minimum zoom, nodes)
WAYS = [
    ("waterway=river", "Dudh Koshi", 10, DUDH_KOSHI),
    ("waterway=river", "Imja Khola", 10, IMJA_KHOLA),
    ("natural=glacier", "Khumbu Glacier", 10, KHUMBU_GLACIER),
    ("natural=glacier", "Western Cwm", 10, WESTERN_CWM),
    ("natural=wood", None, 12, WOOD),
    ("highway=path", "Everest Base Camp Trail", 12, TRAIL),
]


def vbe_u(value):
    out = bytearray()
    while value >= 0x80:
        out.append((value & 0x7F) | 0x80)
        value >>= 7
    out.append(value)
    return bytes(out)


def vbe_s(value):
    negative = value < 0
    value = abs(value)
    out = bytearray()
    while value >= 0x40:
        out.append((value & 0x7F) | 0x80)
        value >>= 7
    out.append(value | (0x40 if negative else 0))
    return bytes(out)


def string(text):
    data = text.encode("utf-8")
    return vbe_u(len(data)) + data


def micro(degrees):
    return int(round(degrees * 1e6))


def lon_to_tile_x(lon, zoom):
    return min(int((lon + 180.0) / 360.0 * (1 << zoom)), (1 << zoom) - 1)


def lat_to_tile_y(lat, zoom):
    sin_lat = math.sin(math.radians(lat))
    y = 0.5 - math.log((1 + sin_lat) / (1 - sin_lat)) / (4 * math.pi)
    return min(max(int(y * (1 << zoom)), 0), (1 << zoom) - 1)


def tile_x_to_lon(x, zoom):
    return x * 360.0 / (1 << zoom) - 180.0


def tile_y_to_lat(y, zoom):
    return 90.0 - 360.0 * math.atan(math.exp((y / float(1 << zoom) - 0.5) * 2 * math.pi)) / math.pi


def overlaps(box_a, box_b):
    return not (box_a[2] < box_b[0] or box_b[2] < box_a[0] or box_a[3] < box_b[1] or box_b[3] < box_a[1])


def way_touches(nodes, tile_box):
    """Areas count for every tile their box overlaps; lines for the tiles their segments overlap."""
    if nodes[0] == nodes[-1]:
        return overlaps(bounds(nodes), tile_box)
    return any(overlaps(bounds(nodes[i:i + 2]), tile_box) for i in range(len(nodes) - 1))


def bounds(nodes):
    lats = [n[0] for n in nodes]
    lons = [n[1] for n in nodes]
    return (min(lats), min(lons), max(lats), max(lons))


def poi_bytes(poi, tile_lat, tile_lon):
    tag, name, _, (lat, lon), ele = poi
    out = vbe_s(micro(lat - tile_lat)) + vbe_s(micro(lon - tile_lon))
    out += bytes([(5 << 4) | 1]) + vbe_u(POI_TAGS.index(tag))
    out += bytes([(0x80 if name else 0) | (0x20 if ele is not None else 0)])
    if name:
        out += string(name)
    if ele is not None:
        out += vbe_s(ele)
    return out


def way_bytes(way, tile_lat, tile_lon):
    tag, name, _, nodes = way
    body = struct.pack(">H", 0xFFFF)  # the way is relevant for all 16 sub-tiles
    body += bytes([(5 << 4) | 1]) + vbe_u(WAY_TAGS.index(tag))
    body += bytes([0x80 if name else 0])  # single delta encoding, one way data block
    if name:
        body += string(name)
    body += vbe_u(1) + vbe_u(len(nodes))
    previous = (0, 0)
    for lat, lon in nodes:
        current = (micro(lat - tile_lat), micro(lon - tile_lon))
        body += vbe_s(current[0] - previous[0]) + vbe_s(current[1] - previous[1])
        previous = current
    return vbe_u(len(body)) + body


def tile_bytes(x, y, base, zoom_min, zoom_max):
    tile_lat, tile_lon = tile_y_to_lat(y, base), tile_x_to_lon(x, base)
    tile_box = (tile_y_to_lat(y + 1, base), tile_lon, tile_lat, tile_x_to_lon(x + 1, base))
    pois = sorted((p for p in POIS if overlaps((p[3][0], p[3][1]) * 2, tile_box)), key=lambda p: p[2])
    ways = sorted((w for w in WAYS if way_touches(w[3], tile_box)), key=lambda w: w[2])
    if not pois and not ways:
        return b""
    table = b""
    for zoom in range(zoom_min, zoom_max + 1):
        first = lambda item: max(item[2], zoom_min) == zoom
        table += vbe_u(sum(1 for p in pois if first(p))) + vbe_u(sum(1 for w in ways if first(w)))
    poi_data = b"".join(poi_bytes(p, tile_lat, tile_lon) for p in pois)
    way_data = b"".join(way_bytes(w, tile_lat, tile_lon) for w in ways)
    return table + vbe_u(len(poi_data)) + poi_data + way_data


def sub_file(base, zoom_min, zoom_max):
    left, right = lon_to_tile_x(MIN_LON, base), lon_to_tile_x(MAX_LON, base)
    top, bottom = lat_to_tile_y(MAX_LAT, base), lat_to_tile_y(MIN_LAT, base)
    tiles = [tile_bytes(x, y, base, zoom_min, zoom_max)
             for y in range(top, bottom + 1) for x in range(left, right + 1)]
    offset = 5 * len(tiles)
    index = b""
    for data in tiles:
        index += offset.to_bytes(5, "big")
        offset += len(data)
    return index + b"".join(tiles)


def main():
    sub_files = [sub_file(*interval) for interval in ZOOM_INTERVALS]
    tags = struct.pack(">h", len(POI_TAGS)) + b"".join(string(t) for t in POI_TAGS)
    tags += struct.pack(">h", len(WAY_TAGS)) + b"".join(string(t) for t in WAY_TAGS)
    optional = string("Sample region map: a few hand-drawn ways along the sample places")
    optional += string("tools/make_everest_map.py")

    def header(file_size, starts):
        rest = struct.pack(">iqq", 3, file_size, DATE)
        rest += struct.pack(">iiii", micro(MIN_LAT), micro(MIN_LON), micro(MAX_LAT), micro(MAX_LON))
        rest += struct.pack(">h", 256) + string("Mercator") + bytes([0x08 | 0x04]) + optional + tags
        rest += bytes([len(ZOOM_INTERVALS)])
        for (base, zoom_min, zoom_max), start, data in zip(ZOOM_INTERVALS, starts, sub_files):
            rest += bytes([base, zoom_min, zoom_max]) + struct.pack(">qq", start, len(data))
        return b"mapsforge binary OSM" + struct.pack(">i", len(rest)) + rest

    header_size = len(header(0, [0] * len(sub_files)))
    starts, position = [], header_size
    for data in sub_files:
        starts.append(position)
        position += len(data)
    content = header(position, starts) + b"".join(sub_files)
    assert len(content) == position
    with open(OUT, "wb") as out:
        out.write(content)
    print("%s: %d bytes" % (OUT, len(content)))


if __name__ == "__main__":
    main()
