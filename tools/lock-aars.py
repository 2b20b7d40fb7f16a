#!/usr/bin/env python3
"""Lockfile generator for AndroidX/Google AAR dependency trees under plain Maven.
Why: AndroidX POMs (1) pin each other with exact ranges [x,x] that Maven cannot mediate, and (2) often name an
AAR without <type>aar</type>, so Maven looks for a .jar that does not exist; KMP roots (e.g. compose ui) are
POM-only redirects to '-android'/'-jvm' artifacts.  This walks the POMs itself (androidx.*, com.google.android.*,
hilt-android), takes the highest version of each group:artifact, and writes a flat, fully pinned list
(each walked entry with <exclusions>*:*</exclusions>, with its real type) between <!--LOCK--> markers of the pom.
Other deps (kotlin, coroutines, guava, dagger...) are emitted plainly and keep normal Maven transitivity.
Usage: tools/lock-aars.py roots.txt android-libs/pom.xml   (roots.txt: lines group:artifact:version)"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
roots = [l.split('#')[0].strip() for l in open(sys.argv[1]) if l.split('#')[0].strip()]
POM = sys.argv[2]
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def walked(g, a): return g in ('net.openid', 'com.airbnb.android', 'com.jakewharton.timber', 'com.auth0.android', 'com.github.bumptech.glide', 'io.reactivex.rxjava2', 'io.split.client', 'com.android.billingclient', 'com.mparticle', 'com.getkeepsafe.relinker', 'jp.wasabeef', 'com.braze', 'com.google.accompanist') or g.startswith('com.google.firebase') or g.startswith('androidx') or g.startswith('com.google.android.') or (g, a) in (('com.google.dagger', 'hilt-android'), ('com.google.dagger', 'dagger-lint-aar'), ('io.grpc', 'grpc-android'))
def vkey(v): return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.\-]', v)]
def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(f'{d}/pom.xml', 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', '-f', f'{d}/pom.xml', 'dependency:resolve'], capture_output=True, text=True)
    for g, a, v in gavs:  # batch may stop at the first missing one: fetch the rest one by one
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], capture_output=True)
            if not os.path.exists(pom_path(g, a, v)): print('MISSING POM', g, a, v, file=sys.stderr)
info = {}  # (g,a,v) -> (packaging, [(g,a,v)], redirect)
def parse(g, a, v):
    if not os.path.exists(pom_path(g, a, v)): return 'missing', [], False
    t = ET.parse(pom_path(g, a, v)).getroot()
    pk = (t.findtext(f'{NS}packaging') or 'jar').strip()
    out = []
    deps = t.find(f'{NS}dependencies')
    for d in (deps if deps is not None else []):
        sc = (d.findtext(f'{NS}scope') or 'compile').strip()
        if sc not in ('compile', 'runtime') or (d.findtext(f'{NS}optional') or '').strip() == 'true': continue
        dv = (d.findtext(f'{NS}version') or '').strip().replace('${project.version}', v).strip('[]()').split(',')[0]
        out.append((d.findtext(f'{NS}groupId').strip(), d.findtext(f'{NS}artifactId').strip(), dv))
    redirect = any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in out)
    return pk, out, redirect
seen = set(); frontier = [tuple(r.split(':')) for r in roots]; versions = {}
while frontier:
    fetch([x for x in frontier if walked(x[0], x[1])])
    nxt = []
    for gav in frontier:
        if gav in seen: continue
        seen.add(gav); g, a, v = gav
        versions.setdefault((g, a), set()).add(v)
        if not walked(g, a): continue
        info[gav] = parse(*gav)
        nxt += [d for d in info[gav][1] if d not in seen]
    frontier = nxt
best = {ga: max(vs, key=vkey) for ga, vs in versions.items()}
# reachability with the chosen versions only
emit, stack = {}, [tuple(r.split(':')[:2]) for r in roots]
while stack:
    ga = stack.pop()
    if ga in emit: continue
    gav = (*ga, best[ga])
    if gav not in info and walked(*ga):
        fetch([gav]); info[gav] = parse(*gav)
    if walked(*ga):
        pk, deps, redirect = info[gav]
        emit[ga] = None if redirect else ('aar' if pk == 'aar' else 'jar')
        for dg, da, dv in deps:
            versions.setdefault((dg, da), set()).add(dv)
            if vkey(dv) > vkey(best.get((dg, da), '0')): best[(dg, da)] = dv
            stack.append((dg, da))
    else:
        emit[ga] = 'plain'
lines = []
for (g, a), typ in sorted(emit.items()):
    if typ is None: continue
    v = best[(g, a)]
    if (g, a) == ('org.jetbrains.kotlin', 'kotlin-stdlib-common'): continue  # no jar in Kotlin 2.x
    if typ == 'plain' and g == 'org.jetbrains.kotlin':
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>${{kotlin.version}}</version></dependency>')
    elif typ == 'plain' and g.startswith('org.jetbrains.kotlin'):  # versions come from the kotlin/coroutines/serialization BOMs
        x = '<exclusions><exclusion><groupId>com.google.android.gms</groupId><artifactId>*</artifactId></exclusion></exclusions>' if a.endswith('play-services') else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>{x}</dependency>')
    elif typ == 'plain':
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
    else:
        t = '<type>aar</type>' if typ == 'aar' else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
s = open(POM).read()
s = re.sub(r'(<!--LOCK-->\n).*?(\s*<!--LOCK-END-->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2), s, flags=re.S)
open(POM, 'w').write(s)
print(len(lines), 'entries;', sum(1 for t in emit.values() if t == 'aar'), 'aars')
