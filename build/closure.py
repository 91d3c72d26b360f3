#!/usr/bin/env python3
"""Finds the largest set of the app's sources that compiles on its own (javac, dropping every file with an error
until none is left) and writes the rest into the <excludes> of maven-compiler-plugin in pom.xml.
Run after `mvn generate-sources` (it needs target/generated-sources/r and the unpacked AAR classes):
    python3 build/closure.py [classpath-file]"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
roots = [r for r in ('src/main/java', 'stubs/java') if os.path.isdir(r)]
if len(sys.argv) > 1:
    cp = open(sys.argv[1]).read().strip()
else:
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
    cp = open('target/cp.txt').read().strip() + ':target/classes'
files = {os.path.join(d, f): r for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith('.java')}
gen = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs if f.endswith('.java')]
live = set(files)
out = tempfile.mkdtemp()
while True:
    p = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-d', out,
                        '-cp', cp] + sorted(live) + gen, capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', p.stderr, re.M) if m in live}
    print(f'{len(live)} files, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        if p.returncode:
            sys.exit(p.stderr)
        break
    live -= bad
excl = sorted(os.path.relpath(f, files[f]) for f in set(files) - live)
pom = open('pom.xml').read()
body = ''.join(f'            <exclude>{e}</exclude>\n' for e in excl)
pom = re.sub(r'(<!-- EXCLUDES[^\n]*\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(3),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(live)} in, {len(excl)} out')
