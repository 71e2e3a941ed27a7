#!/usr/bin/env python3
"""Compile app + library resources with Debian's aapt (v1) into target/resources.ap_ and write
R classes for the library packages into target/generated-sources/r.

- app res (src/main/res) comes first, so it wins over library res; its ids are pinned by
  src/main/res/values/public.xml and checked against the committed R.java files (aapt's own R for the app
  package is deleted).
- library res: every class-path jar X.jar with a sibling X.aar (see aar2jar.py) is an AAR; its res/, R.txt and
  manifest are unpacked to target/aars and rewritten by fix_res() into what aapt v1 accepts.
- R classes for every library package: aapt --extra-packages (each gets the full symbol set, non-final).
Run by exec-maven-plugin in generate-sources: python3 tools/res.py <local repo> <test class path>.
"""
import os, re, shutil, subprocess, sys, glob, zipfile

M2 = None

APP_PKG = 'com.evdelin.gxwall'
# committed R classes whose ids come from the app's table (res/values/public.xml pins them)
APP_RS = {'com.evdelin.gxwall': 'src/main/java/com/evdelin/gxwall/R.java',
          'github.leavesczy.matisse': 'src/main/java/github/leavesczy/matisse/R.java'}
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GEN = 'target/generated-sources/r'
FIXED = 'target/res-fixed'
APK = 'target/resources.ap_'
# stand-ins' resources (stubs/): their R classes are written for the SDK packages that the code imports
STUB_RES = {'stubs/tuikit/res': ['com.tencent.qcloud.tuikit.tuichat', 'com.tencent.qcloud.tuikit.timcommon']}


def pkg_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    return m.group(1) if m else None


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def unpack_aars(classpath):
    """classpath: the test class path Maven resolved; an entry X.jar with a sibling X.aar is an AAR."""
    shutil.rmtree('target/aars', ignore_errors=True)
    for jar in classpath.split(os.pathsep):
        aar = jar[:-4] + '.aar'
        if not (jar.endswith('.jar') and os.path.exists(aar)):
            continue
        v = os.path.basename(os.path.dirname(jar)); a = os.path.basename(os.path.dirname(os.path.dirname(jar)))
        g = os.path.relpath(os.path.dirname(os.path.dirname(os.path.dirname(jar))), M2).replace(os.sep, '.')
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(n, f'target/aars/{g}__{a}__{v}')


def fix_res(dst, fix_fw_attr):
    """Rewrite aapt2-era resource syntax into what aapt v1 (framework-res API 29) accepts."""
    # qualifiers above API 29 reference framework resources (android:lStar, @android:color/system_*) we do not have
    for sub in os.listdir(dst):
        if re.search(r'-v(3\d)(-|$)', sub):
            shutil.rmtree(os.path.join(dst, sub))
    macros = {}
    for f in glob.glob(dst + '/values*/*.xml'):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    for f in glob.glob(dst + '/**/*.xml', recursive=True):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)                              # aapt2 <macro>
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)              # aapt2 <id/>
        t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', t)  # format on a framework attr
        t = re.sub(r'<attr name="android:(\w+)"\s*/>', fix_fw_attr, t)                        # framework attr newer than API 29
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if '/layout' in f:
            t = t.replace('"@id/', '"@+id/')                                                    # forward id references
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def main():
    global M2
    M2 = sys.argv[1]
    unpack_aars(sys.argv[2])
    fw = framework_attrs()
    dropped = set()

    def fix(m):  # a framework attr newer than API 29 (e.g. android:lStar) cannot be referenced
        if m.group(1) in fw:
            return m.group(0)
        dropped.add(m.group(1))
        return ''
    shutil.rmtree(GEN, ignore_errors=True); shutil.rmtree(FIXED, ignore_errors=True)
    os.makedirs(GEN); os.makedirs(FIXED)
    res_dirs, pkgs = [], []
    for d in sorted(glob.glob('target/aars/*')):
        name = os.path.basename(d)
        man = os.path.join(d, 'AndroidManifest.xml')
        pkg = pkg_of(man) if os.path.exists(man) else None
        has_res = any(files for _, _, files in os.walk(os.path.join(d, 'res')))
        if pkg and os.path.exists(os.path.join(d, 'R.txt')) and os.path.getsize(os.path.join(d, 'R.txt')) > 0:
            pkgs.append(pkg)
        if has_res:
            dst = os.path.join(FIXED, name)
            shutil.copytree(os.path.join(d, 'res'), dst)
            fix_res(dst, fix)
            res_dirs.append(dst)
    pkgs = sorted(set(p for p in pkgs if p not in APP_RS) | {p for ps in STUB_RES.values() for p in ps})
    cmd = ['aapt', 'package', '-f', '-m', '--non-constant-id', '--auto-add-overlay',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-J', GEN, '-F', APK,
           '-S', 'src/main/res'] + sum((['-S', d] for d in list(STUB_RES) + res_dirs), [])
    if pkgs:
        cmd += ['--extra-packages', ':'.join(pkgs)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('res.py: aapt failed')
    # the committed app R.java must agree with the table; aapt's copy is dropped
    gen_app_r = os.path.join(GEN, *APP_PKG.split('.'), 'R.java')
    table = {}
    cur = None
    for line in open(gen_app_r):
        m = re.search(r'class (\w+)', line)
        if m: cur = m.group(1)
        m = re.search(r'public static int (\w+)=(0x[0-9a-fA-F]+);', line)
        if m: table[(cur, m.group(1))] = int(m.group(2), 16)
    bad = 0
    for app_r in APP_RS.values():
        cur = None
        for line in open(app_r):
            m = re.search(r'class (\w+)', line)
            if m: cur = m.group(1)
            m = re.search(r'public static (?:final )?int (\w+)\s*=\s*(-?\w+);', line)
            if m:
                v = int(m.group(2), 0)
                if table.get((cur, m.group(1))) != v:
                    print(f'res.py: {app_r}: {cur}.{m.group(1)}={v:#x} but table has {table.get((cur, m.group(1)))}')
                    bad += 1
    os.remove(gen_app_r)
    if dropped:
        print('res.py: dropped framework attrs unknown to API 29 from styleables:', ' '.join(sorted(dropped)))
    print(f'res.py: {len(res_dirs)} library res dirs compiled, R for {len(pkgs)} library packages -> {APK}')
    if bad:
        sys.exit(f'res.py: {bad} ids in the committed R.java files disagree with the resource table (fix res/values/public.xml)')


if __name__ == '__main__':
    main()
