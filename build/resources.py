#!/usr/bin/env python3
"""Compiles the app's resources with the AARs' ones (Debian's aapt2) and writes the R classes.

- target/resources.ap_      the linked resources and manifest (Robolectric loads it)
- target/src/**/R.java   R of com.fenredex.paint and of the code's other R packages;
  each AAR's R with the linked values of the names in its R.txt.
Ids that the first commit writes keep their values: the hand-written R files (which stay out of the build)
and src/main/res-ids.txt give them to aapt2's --stable-ids.
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

PKG = 'com.fenredex.paint'
EXTRA_PKGS = ['com.renlefen.tools.common', 'com.fenredex.ui']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
OUT = os.path.join(T, 'src')
FIELD = re.compile(r'public static final int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);')
CLASS = re.compile(r'(?:class\s+(?:R\$)?(\w+)\s*\{)')


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def stable_ids():
    """Names and numbers from the first commit's hand-written R files and src/main/res-ids.txt."""
    ids = {}
    files = glob.glob('src/main/java/com/fenredex/paint/R*.java') + \
        glob.glob('src/main/java/com/renlefen/tools/common/R$*.java') + \
        glob.glob('src/main/java/com/fenredex/ui/R$*.java')
    for f in files:
        typ = None
        for line in open(f, encoding='utf-8'):
            m = CLASS.search(line)
            if m and m.group(1) != 'R':
                typ = m.group(1)
            m = FIELD.search(line)
            if m and typ and typ != 'styleable':
                v = int(m.group(2), 0) & 0xffffffff
                if v >> 24 == 0x7f:
                    ids[(typ, m.group(1))] = v
    if os.path.exists('src/main/res-ids.txt'):
        for line in open('src/main/res-ids.txt', encoding='utf-8'):
            m = re.match(r'\s*[\w.]+:(\w+)/(\w+)\s*=\s*0x([0-9a-fA-F]+)', line)
            if m:
                ids[(m.group(1), m.group(2))] = int(m.group(3), 16)
    path = os.path.join(T, 'stable-ids.txt')
    with open(path, 'w') as f:
        for (typ, name), v in sorted(ids.items()):
            f.write('%s:%s/%s = 0x%08x\n' % (PKG, typ, name, v))
    return path


def inline_macros(res):
    """This aapt2 does not know <macro> (material 1.12): put each macro's value where it is used."""
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    if not macros:
        return
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        if '<macro' not in text and '@macro/' not in text:
            continue
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        while '@macro/' in text:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        with open(f, 'w', encoding='utf-8') as out:
            out.write(text)


def aar_package(d):
    m = re.search(r'package="([\w.]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


def main():
    os.makedirs(os.path.join(T, 'flat'), exist_ok=True)
    libs = sorted(d for d in glob.glob(os.path.join(T, 'aar-x', '*')) if os.path.isdir(d)
                  and not os.path.exists(d + '.done-test-classes'))
    overlays = []
    for d in libs:
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            z = os.path.join(T, 'flat', os.path.basename(d) + '.zip')
            if not os.path.exists(z):
                inline_macros(res)
                run('aapt2', 'compile', '--dir', res, '-o', z)
            overlays.append(z)
    app = os.path.join(T, 'flat', 'app.zip')
    if os.path.isdir('src/main/res'):
        run('aapt2', 'compile', '--dir', 'src/main/res', '-o', app)
        overlays.append(app)
    cmd = ['aapt2', 'link', '-o', os.path.join(T, 'resources.ap_'), '--manifest', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '--auto-add-overlay', '--stable-ids', stable_ids(), '--java', OUT,
           '--custom-package', PKG, '--extra-packages', ':'.join(EXTRA_PKGS),
           '--output-text-symbols', os.path.join(T, 'R.txt')]
    extra = os.path.join(T, 'android-extra.apk')
    if os.path.isdir('build/android-extra'):
        run('aapt', 'package', '-f', '-x', '-M', 'build/android-extra/AndroidManifest.xml', '-S',
            'build/android-extra/res', '-I', FRAMEWORK, '-F', extra)
        cmd += ['-I', extra]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    for z in overlays:
        cmd += ['-R', z]
    run(*cmd)
    asset_dirs(os.path.join(T, 'resources.ap_'))
    library_r(libs)


def asset_dirs(ap):
    """Adds a folder entry for each assets/ subfolder: Robolectric lists an asset folder's subfolders
    from those entries only (a device lists them from the file names)."""
    with zipfile.ZipFile(ap, 'a') as z:
        names = set(z.namelist())
        dirs = {n[:i + 1] for n in names if n.startswith('assets/') for i in range(7, len(n)) if n[i] == '/'}
        for d in sorted(dirs - names):
            z.writestr(zipfile.ZipInfo(d), '')


def library_r(libs):
    """Each AAR's R: the names its R.txt lists, with the values the link gave them."""
    values = {}
    for line in open(os.path.join(T, 'R.txt'), encoding='utf-8'):
        p = line.split(' ', 3)
        values[(p[1], p[2])] = (p[0], p[3].strip())
    done = {PKG} | set(EXTRA_PKGS)
    for d in libs:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = aar_package(d)
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt, encoding='utf-8'):
            p = line.split(' ', 3)
            if len(p) < 4 or (p[1], p[2]) not in values:
                continue
            kind, value = values[(p[1], p[2])]
            types.setdefault(p[1], []).append((kind, p[2], value))
        out = ['package %s;\n\npublic final class R {' % pkg]
        for typ in sorted(types):
            out.append('  public static final class %s {' % typ)
            for kind, name, value in types[typ]:
                if kind == 'int[]':
                    out.append('    public static int[] %s = %s;' % (name, value))
                else:
                    out.append('    public static int %s = %s;' % (name, value))
            out.append('  }')
        out.append('}\n')
        path = os.path.join(OUT, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(out))


if __name__ == '__main__':
    main()
