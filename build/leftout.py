#!/usr/bin/env python3
"""Finds the first-commit files that don't compile yet and writes them to left-out.txt, each with its first error
as the reason (build/left-out-why.txt). Run after `mvn -q generate-sources` (needs target/ with R, AAR classes and
the class path): python3 build/leftout.py. Kotlin (seeing the Java sources) then javac, repeated until both pass."""
import os, re, subprocess, sys, glob
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
src = 'src/main/java'
home = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin')
kcp = ':'.join(glob.glob(home + '/kotlin-compiler/1.9.25/*.jar') + glob.glob(home + '/kotlin-stdlib/1.9.25/kotlin-stdlib-1.9.25.jar')
               + glob.glob(home + '/kotlin-script-runtime/1.9.25/*.jar') + glob.glob(home + '/kotlin-reflect/1.6.10/*.jar')
               + glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/*.jar'))
               + glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/13.0/*.jar'))
               + glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.5.0/*.jar')))
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt', '-DincludeScope=compile'], check=True)
cp = ':'.join([open('target/cp.txt').read().strip()] + sorted(glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar')))
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[0], src + '/'], capture_output=True, text=True).stdout.split())
extra = [os.path.join(d, f) for root in ('target/generated-sources/r', 'stubs/libs') for d, _, fs in os.walk(root)
         for f in fs if f.endswith(('.java', '.kt'))]
files = sorted(os.path.join(d, f)[len(src) + 1:] for d, _, fs in os.walk(src) for f in fs if f.endswith(('.java', '.kt')))
why = {}
err = re.compile(r'^(?:e: )?(?:file://)?(\S+?\.(?:kt|java))[:( ].*?(?:error: )?(.*)$')

def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    out = p.stdout + p.stderr
    bad = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = err.match(line)
        if m and ('error' in line or line.startswith('e: ')):
            path = os.path.relpath(m.group(1), base)
            msg = line.split('error:', 1)[-1].strip()
            sym = [l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith('symbol:')]
            bad.setdefault(path, (msg + (' (' + ' '.join(sym[0].split()[1:]) + ')' if sym else ''))[:160])
    return p.returncode, bad, out

live = set(files)
while True:
    kt = [os.path.join(src, f) for f in sorted(live) if f.endswith('.kt')]
    jv = [os.path.join(src, f) for f in sorted(live) if f.endswith('.java')]
    subprocess.run(['rm', '-rf', 'target/leftout'])
    rc, bad, out = run(['java', '-Xmx4g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-no-stdlib',
                        '-no-reflect', '-jvm-target', '1.8', '-Xnullability-annotations=@android.annotation:ignore', '-d', 'target/leftout/k', '-cp', cp] + kt + jv + extra)
    if rc == 0 and not bad:
        rc, bad, out = run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW',
                            '-d', 'target/leftout/j', '-cp', cp + ':target/leftout/k'] + jv + [e for e in extra if e.endswith('.java')])
        if rc == 0 and not bad:
            break
    gone = {f for f in live if os.path.join(src, f) in bad}
    stub = [b for b in bad if not b.startswith(src)]
    if stub:
        print('errors outside src/main/java:', *stub, sep='\n  ')
    if not gone:
        print(out[-3000:]); sys.exit('no file to leave out, but the compile fails')
    for f in gone:
        why[f] = bad[os.path.join(src, f)]
    live -= gone
    print(f'left out {len(gone)} more, {len(live)} compile', flush=True)
out = sorted(set(files) - live)
new = [f for f in out if os.path.join(src, f) not in first]
if new:
    print('new files that fail (they wait on a left-out file, or need mending):', *(f'{f}: {why.get(f)}' for f in new), sep='\n  ')
with open('left-out.txt', 'w') as fh:
    fh.write('# files under src/main/java that do not compile yet (first-commit files, and new ones that wait on them); build/prepare.sh leaves them out.\n')
    fh.write('# Made by build/leftout.py; the first error of each is in build/left-out-why.txt.\n')
    fh.writelines(f + '\n' for f in out)
old = {}
if os.path.exists('build/left-out-why.txt'):
    for line in open('build/left-out-why.txt'):
        if '\t' in line:
            k, v = line.rstrip('\n').split('\t', 1); old[k] = v
with open('build/left-out-why.txt', 'w') as fh:
    fh.writelines(f'{f}\t{why.get(f) or old.get(f, "needs a file left out")}\n' for f in out)
readme = open('README.md').read()
a, b = readme.index('<!-- left-out'), readme.index('<!-- /left-out -->')
lines = ''.join(f'- `{f}`{" (new, not in the first commit)" if f in new else ""}: {why.get(f) or old.get(f, "needs a file left out")}\n' for f in out)
open('README.md', 'w').write(readme[:readme.index('\n', a) + 1] + lines + readme[b:])
print(f'{len(live)} of {len(files)} files under {src} compile; {len(out)} left out')
