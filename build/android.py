#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied (target/aar/main, target/aar/test): their classes.jar and
   libs/*.jar go into target/classes (main) or target/aar-test-classes (test only); target/classes is emptied of
   everything else first, so no class of a file that left the build stays behind.
2. Generates R (the app's package and each library package) and res.ap_ with Debian's aapt (v1, API 29 framework).
   aapt v1 refuses today's library resources as they are, so each library's res/ is copied with these rewrites:
   <id name=x/> as <item type=id>, <macro> inlined, @id/ as @+id/ in layouts, format= dropped from android: attrs in
   a declare-styleable and an attr listed twice kept once, -v30 and later folders dropped, android: attrs that
   API 29 lacks dropped from styleables, percent dimens as fractions. The android: attrs dropped from styleables go
   back into the generated R with their ids from android-all, as library code reads their indexes. The app's other
   modules (--app-packages) get copies of the app's R.
aapt v1 makes attr the first type (0x7f01....), while the ids the code writes (kept with <public> entries in res/values) have
anim at 0x01 and attr at 0x04: the <public> entries go to aapt with the two type ids swapped, and R, resources.arsc and every
compiled XML come back with them swapped again.
aapt runs again only when the manifest, src/main/res, the libraries or this script change.
"""
import argparse, hashlib, os, re, shutil, struct, subprocess, sys, zipfile

MIN_DROPPED_API = 30


def log(*a):
    print('[android.py]', *a, flush=True)


def stamp_of(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for d, dirs, files in sorted(os.walk(p)):
                dirs.sort()
                for n in sorted(files):
                    f = os.path.join(d, n)
                    st = os.stat(f)
                    h.update(f'{f}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
        elif os.path.exists(p):
            st = os.stat(p)
            h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def up_to_date(marker, stamp):
    return os.path.exists(marker) and open(marker).read() == stamp


def unpack(aar, dest):
    """aar -> dest/{classes.jar, libs/, res/, AndroidManifest.xml, R.txt}, once per aar version"""
    marker = os.path.join(dest, '.stamp')
    stamp = hashlib.sha1(open(aar, 'rb').read()).hexdigest()
    if up_to_date(marker, stamp):
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'classes.jar' or n.startswith(('libs/', 'res/')) or n in ('AndroidManifest.xml', 'R.txt'):
                if not n.endswith('/'):
                    z.extract(n, dest)
    open(marker, 'w').write(stamp)


def jars_of(unpacked):
    jars = [os.path.join(unpacked, 'classes.jar')]
    libs = os.path.join(unpacked, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, n) for n in sorted(os.listdir(libs)) if n.endswith('.jar')]
    return [j for j in jars if os.path.exists(j)]


def extract_classes(jars, dest, stamp):
    marker = dest + '.stamp'
    if up_to_date(marker, stamp) and os.path.isdir(dest):
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for j in jars:
        with zipfile.ZipFile(j) as z:
            for n in z.namelist():
                if n.endswith('/') or n.startswith('META-INF/') and not (
                        n.startswith('META-INF/services/') or n.endswith('.kotlin_module')):
                    continue
                z.extract(n, dest)
    open(marker, 'w').write(stamp)


def link_tree(src, dst):
    """dst becomes exactly src's files (hard links where it can)"""
    shutil.rmtree(dst, ignore_errors=True)

    def link(s, d):
        try:
            os.link(s, d)
        except OSError:
            shutil.copy2(s, d)
    shutil.copytree(src, dst, copy_function=link)


# ---------------------------------------------------------------- type ids

SWAP = {0x01: 0x04, 0x04: 0x01}  # aapt's attr (first type) <-> the code's attr; an involution


def swap_id(v):
    return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16) if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP else v


def swap_value(buf, at):
    """Res_value at `at`: size u16, res0 u8, dataType u8, data u32 (references and attributes carry ids)"""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, at + 4, swap_id(struct.unpack_from('<I', buf, at + 4)[0]))


def swap_u32(buf, at):
    struct.pack_into('<I', buf, at, swap_id(struct.unpack_from('<I', buf, at)[0]))


def swap_arsc(data):
    buf = bytearray(data)
    _, header, _ = struct.unpack_from('<HHI', buf, 0)
    pos = header
    while pos < len(buf):
        ctype, _, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, size)
        pos += size
    return bytes(buf)


def swap_package(buf, start, size):
    header = struct.unpack_from('<H', buf, start + 2)[0]
    type_strings = start + struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    count, _, _, _, _ = struct.unpack_from('<IIIII', buf, type_strings + 8)
    offsets = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
    if count < max(SWAP):
        sys.exit('android.py: fewer resource types than the swapped type ids')
    for a, b in SWAP.items():  # the type named at index id-1: swap the two string offsets
        if a < b:
            ia, ib = offsets + 4 * (a - 1), offsets + 4 * (b - 1)
            va, vb = struct.unpack_from('<I', buf, ia)[0], struct.unpack_from('<I', buf, ib)[0]
            struct.pack_into('<I', buf, ia, vb)
            struct.pack_into('<I', buf, ib, va)
    pos = start + header
    while pos < start + size:
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202) and buf[pos + 8] in SWAP:
            buf[pos + 8] = SWAP[buf[pos + 8]]
        if ctype == 0x0201:
            if buf[pos + 9] & 0x01:
                sys.exit('android.py: sparse resource types are not read')
            count, entries = struct.unpack_from('<II', buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, pos + chead + 4 * i)[0]
                if off == 0xffffffff:
                    continue
                e = pos + entries + off
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:
                    swap_u32(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    for m in range(n):
                        swap_u32(buf, e + esize + 12 * m)
                        swap_value(buf, e + esize + 12 * m + 4)
                else:
                    swap_value(buf, e + esize)
        pos += csize


def swap_xml(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for at in range(pos + chead, pos + csize, 4):
                swap_u32(buf, at)
        elif ctype == 0x0102:
            ext = pos + chead
            start, size, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + size * i + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + chead + 4)
        pos += csize
    return bytes(buf)


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = swap_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, path)


def swap_public_xml(text):
    return re.sub(r'id="0x([0-9a-fA-F]{8})"', lambda m: 'id="0x%08x"' % swap_id(int(m[1], 16)), text)


def swap_r_java(path):
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'0x(7f[0-9a-f]{6})', lambda m: '0x%08x' % swap_id(int(m[1], 16)), text)
    open(path, 'w', encoding='utf-8').write(text)


# ---------------------------------------------------------------- resources

def framework_attrs(framework):
    out = subprocess.run(['aapt', 'dump', 'resources', framework], stdout=subprocess.PIPE, text=True,
                         check=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def android_attr_ids(android_jar):
    out = subprocess.run(['javap', '-constants', '-classpath', android_jar, 'android.R$attr'],
                         stdout=subprocess.PIPE, text=True, check=True).stdout
    return {m[0]: int(m[1]) for m in re.findall(r'public static final int (\w+) = (-?\d+);', out)}


def api_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m[1]) if m else 0


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_values(text, macros, fw_attrs, dropped):
    text = MACRO.sub('', re.sub(r'<!--.*?-->', '', text, flags=re.S))
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        name, body, seen, out = m[1], m[2], set(), []
        for a in re.finditer(r'<attr\b([^>]*?)(/>|>.*?</attr>)', body, re.S):
            attr = re.search(r'name="([^"]+)"', a[1])[1]
            if attr in seen:
                continue
            seen.add(attr)
            if attr.startswith('android:'):
                if attr[8:] not in fw_attrs:
                    dropped.setdefault(name, set()).add(attr[8:])
                    continue
                out.append(f'<attr name="{attr}"/>')
            else:
                out.append(a[0])
        return f'<declare-styleable name="{name}">' + '\n'.join(out) + '</declare-styleable>'
    text = re.sub(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', styleable, text,
                  flags=re.S)
    text = re.sub(r'<declare-styleable\s+name="([^"]+)"\s*/>', r'<declare-styleable name="\1"></declare-styleable>',
                  text)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: macros.get(m[1], m[0]), text)


def rewrite_res(src, dest, macros, fw_attrs, dropped):
    shutil.rmtree(dest, ignore_errors=True)
    for folder in sorted(os.listdir(src)):
        if api_of(folder) >= MIN_DROPPED_API:
            continue
        os.makedirs(os.path.join(dest, folder))
        for n in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, n), os.path.join(dest, folder, n)
            if not n.endswith('.xml'):
                shutil.copy2(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = rewrite_values(text, macros, fw_attrs, dropped)
            else:
                text = replace_macros(text, macros)
                if folder.startswith('layout'):
                    text = re.sub(r'"@id/', '"@+id/', text)
            open(d, 'w', encoding='utf-8').write(text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for n in os.listdir(os.path.join(res, folder)):
                    if n.endswith('.xml'):
                        for m in MACRO.finditer(open(os.path.join(res, folder, n), encoding='utf-8').read()):
                            macros[m[1]] = m[2].strip()
    return macros


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())[1]


def restore_dropped(r_java, dropped, ids):
    """puts the android: attrs dropped from styleables back into one generated R.java"""
    text = open(r_java, encoding='utf-8').read()
    for styleable, attrs in dropped.items():
        m = re.search(r'public static final int\[\] ' + styleable + r' = \{([^}]*)\};', text)
        if not m:
            continue
        entries = [int(x, 16) for x in re.findall(r'0x([0-9a-fA-F]+)', m[1])]
        index = {}
        for name, i in re.findall(r'public static final int ' + styleable + r'_(\w+) = (\d+);', text):
            index[entries[int(i)]] = name
        for a in attrs:
            if a in ids and ids[a] not in index:
                index[ids[a]] = 'android_' + a
        order = sorted(index, key=lambda v: v & 0xffffffff)
        array = 'public static final int[] %s = {\n            %s\n        };' % (
            styleable, ', '.join('0x%08x' % (v & 0xffffffff) for v in order))
        text = text[:m.start()] + array + text[m.end():]
        text = re.sub(r'\s*public static final int ' + styleable + r'_\w+ = \d+;', '', text)
        consts = ''.join('\n        public static final int %s_%s = %d;' % (styleable, index[v], i)
                         for i, v in enumerate(order))
        pos = text.index(array) + len(array)
        text = text[:pos] + consts + text[pos:]
    open(r_java, 'w', encoding='utf-8').write(text)


def write_library_rs(app_r, r_out, libs):
    """each library package gets an R of the names its R.txt lists, with the app's merged values"""
    values, kind = {}, None
    for line in open(app_r, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m[1]
        m = re.match(r'\s*public static final (int(?:\[\])?) (\w+)\s*=\s*(.*?);?\s*$', line)
        if m and kind:
            values[(kind, m[2])] = m[3]
    arrays = re.findall(r'public static final int\[\] (\w+) = \{([^}]*)\};', open(app_r, encoding='utf-8').read())
    for name, body in arrays:
        values[('styleable', name)] = '{' + ' '.join(body.split()) + '}'
    for pkg, unpacked in sorted(libs.items()):
        by_type = {}
        for line in open(os.path.join(unpacked, 'R.txt'), encoding='utf-8'):
            parts = line.split(None, 3)
            if len(parts) >= 3:
                java_type, kind, name = parts[:3]
                value = values.get((kind, name), '{}' if java_type == 'int[]' else '0')
                by_type.setdefault(kind, []).append(f'        public static final {java_type} {name} = {value};')
        body = ''.join(f'    public static final class {k} {{\n' + '\n'.join(v) + '\n    }\n'
                       for k, v in sorted(by_type.items()))
        dest = os.path.join(r_out, *pkg.split('.'))
        os.makedirs(dest, exist_ok=True)
        open(os.path.join(dest, 'R.java'), 'w', encoding='utf-8').write(
            f'/* generated by build/android.py from the library\'s R.txt and the app\'s ids */\npackage {pkg};\n\n'
            f'public final class R {{\n{body}}}\n')


def resources(a, libs):
    res_libs = []
    for u in libs:
        res = os.path.join(u, 'res')
        r_txt = os.path.join(u, 'R.txt')
        has_res = os.path.isdir(res) and any(os.scandir(res))
        if has_res or (os.path.exists(r_txt) and os.path.getsize(r_txt) > 0):
            res_libs.append((u, package_of(os.path.join(u, 'AndroidManifest.xml')), res if has_res else None))
    app_res = a.res if os.path.isdir(a.res) else None
    if app_res:  # aapt's copy of the app's res: hard links, with the ids of <public> entries swapped
        copy = os.path.join(a.aars, 'app-res')
        link_tree(app_res, copy)
        values = os.path.join(copy, 'values')
        for n in sorted(os.listdir(values)) if os.path.isdir(values) else []:
            path = os.path.join(values, n)
            text = open(path, encoding='utf-8').read()
            if '<public ' in text:
                os.unlink(path)
                open(path, 'w', encoding='utf-8').write(swap_public_xml(text))
    marker = os.path.join(a.aars, 'aapt.stamp')
    stamp = stamp_of([a.manifest, __file__] + ([app_res] if app_res else []) + [u for u, _, _ in res_libs]) + a.app_packages
    if up_to_date(marker, stamp) and os.path.exists(a.apk_out) and os.path.isdir(a.r_out):
        return
    fw_attrs = framework_attrs(a.framework)
    macros = collect_macros([r for _, _, r in res_libs if r])
    dropped, res_dirs = {}, []
    for u, pkg, res in res_libs:
        if res:
            dest = os.path.join(a.aars, 'res', os.path.basename(u))
            rewrite_res(res, dest, macros, fw_attrs, dropped)
            res_dirs.append(dest)
    shutil.rmtree(a.r_out, ignore_errors=True)
    os.makedirs(a.r_out)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', a.manifest, '-I', a.framework,
           '-J', a.r_out, '-F', a.apk_out]
    for r in ([copy] if app_res else []) + res_dirs:
        cmd += ['-S', r]
    log(f'aapt: the app and {len(res_libs)} libraries')
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.stdout.write(r.stdout)
        sys.exit('aapt failed')
    swap_apk(a.apk_out)
    app_r = os.path.join(a.r_out, *package_of(a.manifest).split('.'), 'R.java')
    text = re.sub(r'\s*/\*\*.*?\*/', '', open(app_r, encoding='utf-8').read(), flags=re.S)
    open(app_r, 'w', encoding='utf-8').write(text)
    swap_r_java(app_r)
    if dropped:
        restore_dropped(app_r, dropped, android_attr_ids(a.android_jar))
    write_library_rs(app_r, a.r_out, {pkg: u for u, pkg, _ in res_libs if pkg != package_of(a.manifest)})
    app_text = open(app_r, encoding='utf-8').read()
    for pkg in filter(None, a.app_packages.split(':')):  # the app's own modules share its resources
        dest = os.path.join(a.r_out, *pkg.split('.'))
        os.makedirs(dest, exist_ok=True)
        open(os.path.join(dest, 'R.java'), 'w', encoding='utf-8').write(
            re.sub(r'^package [\w.]+;', f'package {pkg};', app_text, count=1, flags=re.M))
    open(marker, 'w').write(stamp)


def main():
    ap = argparse.ArgumentParser()
    for opt in ('aars', 'classes', 'test-classes', 'manifest', 'res', 'framework', 'android-jar', 'r-out',
                'apk-out'):
        ap.add_argument('--' + opt, required=True)
    ap.add_argument('--app-packages', default='', help='more packages of the app that get a copy of its R')
    a = ap.parse_args()
    libs = {}
    for scope in ('main', 'test'):
        folder = os.path.join(a.aars, scope)
        names = sorted(n for n in os.listdir(folder) if n.endswith('.aar')) if os.path.isdir(folder) else []
        libs[scope] = []
        for n in names:
            dest = os.path.join(a.aars, 'x', n[:-4])
            unpack(os.path.join(folder, n), dest)
            libs[scope].append(dest)
    main_jars = [j for u in libs['main'] for j in jars_of(u)]
    test_jars = [j for u in libs['test'] if u not in libs['main'] for j in jars_of(u)]
    extract_classes(main_jars, os.path.join(a.aars, 'classes-main'), stamp_of(main_jars + [__file__]))
    extract_classes(test_jars, a.test_classes, stamp_of(test_jars + [__file__]))
    link_tree(os.path.join(a.aars, 'classes-main'), a.classes)
    resources(a, libs['main'])


if __name__ == '__main__':
    main()
