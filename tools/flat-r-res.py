#!/usr/bin/env python3
"""Writes res/values/public.xml (+ placeholder values and drawables) from the first commit's flat R$type.java files,
so that aapt keeps their numeric ids. Run once: tools/flat-r-res.py src/main/java src/main/res"""
import glob, hashlib, os, re, sys
src, res = sys.argv[1:3]
ids = {}
for f in glob.glob(f'{src}/**/R$*.java', recursive=True):
    t = f.rsplit('R$', 1)[1][:-5]
    for n, v in re.findall(r'static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+)', open(f).read()):
        ids[(t, n)] = int(v, 0)
def color(n):
    for w, c in (('black', '#212121'), ('white', '#FAFAFA'), ('blue', '#1E88E5'), ('brown', '#795548'), ('cyan', '#00ACC1'),
                 ('green', '#43A047'), ('orange', '#FB8C00'), ('pink', '#EC407A'), ('red', '#E53935'), ('yellow', '#FDD835'),
                 ('purple', '#8E24AA'), ('magenta', '#D81B60'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'), ('none', '#00000000'),
                 ('_on', '#43A047'), ('_off', '#9E9E9E'), ('paused', '#FB8C00'), ('tracking', '#E53935')):
        if w in n: return c
    return '#' + hashlib.md5(n.encode()).hexdigest()[:6].upper()
def text(n): return n.replace('_', ' ').capitalize().replace("'", "\\'")
pub, vals = [], []
for (t, n), v in sorted(ids.items()):
    pub.append(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>')
    if t == 'string': vals.append(f'  <string name="{n}">{text(n)}</string>')
    elif t == 'color': vals.append(f'  <color name="{n}">{color(n)}</color>')
    elif t == 'dimen': vals.append(f'  <dimen name="{n}">{48 if "height" in n or "width" in n else 8}dp</dimen>')
    elif t == 'bool': vals.append(f'  <bool name="{n}">false</bool>')
    elif t == 'plurals': vals.append(f'  <plurals name="{n}"><item quantity="one">%d {text(n).lower()}</item><item quantity="other">%d {text(n).lower()}</item></plurals>')
    elif t == 'array': vals.append(f'  <string-array name="{n}"><item>{text(n)}</item></string-array>')
    elif t == 'drawable':
        open(f'{res}/drawable/{n}.xml', 'w').write(
            f'<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="{"oval" if "dot" in n or "circle" in n else "rectangle"}">'
            f'<solid android:color="{color(n)}"/><size android:width="24dp" android:height="24dp"/></shape>\n')
head = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
open(f'{res}/values/public.xml', 'w').write(head + '\n'.join(pub) + '\n</resources>\n')
open(f'{res}/values/flat_r_values.xml', 'w').write(head + '\n'.join(vals) + '\n</resources>\n')
print(len(ids), 'ids')
