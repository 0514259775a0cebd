#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here (no Android Gradle plugin, no SDK).

  python3 build/android.py prepare LOCAL_REPO   (generate-sources)
      - AAR classes.jar and libs/*.jar unpacked into target/classes (test-scope AARs into
        target/test-classes), so that kotlinc, javac and surefire see them;
      - each AAR's res/ copied to target/aar/res and patched so that Debian's aapt 1 reads it;
      - aapt links src/main/res with the libraries' resources against framework-res.apk into
        target/resources.ap_ and writes the app's R into target/generated-sources/r;
      - each library's R class written from its R.txt with the final ids;
      - com/android/tools/test_config.properties for Robolectric; target/classpath.txt.
  python3 build/android.py pending LOCAL_REPO   (profile 'pending', process-classes)
      - compiles src/pending/java against the build and prints the error count per file.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AAR_DIR = os.path.join(TARGET, 'aar')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
APP_ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
APP_PACKAGE = 'coffee.fore2.fore'
NS = '{http://maven.apache.org/POM/4.0.0}'


def dependencies(repo):
    """(path, type, scope) of each dependency the pom lists, in the local repository."""
    pom = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    props = {c.tag[len(NS):]: c.text for c in pom.find(NS + 'properties')}
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    out = []
    for d in pom.find(NS + 'dependencies'):
        val = lambda n, dflt=None: sub(d.find(NS + n).text) if d.find(NS + n) is not None else dflt
        g, a, v = val('groupId'), val('artifactId'), val('version')
        if v is None:
            continue
        typ, scope = val('type', 'jar'), val('scope', 'compile')
        path = os.path.join(repo, *g.split('.'), a, v, '%s-%s.%s' % (a, v, typ))
        out.append((path, typ, scope, '%s_%s' % (g, a)))
    return out


def unzip_classes(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith('/') or n.upper() in ('META-INF/MANIFEST.MF',) or re.search(r'\.(SF|RSA|DSA)$', n):
                continue
            if n.startswith('META-INF/versions/'):
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(z.read(n))


# ---------------------------------------------------------------- library resources for aapt 1

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def qualifier_too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) >= 31


def patch_res(src, dest, known_attrs):
    """Copies an AAR's res/ to dest with what aapt 1 can't read rewritten."""
    macros = {}
    files = []
    for folder in sorted(os.listdir(src)):
        if qualifier_too_new(folder):
            continue
        for name in sorted(os.listdir(os.path.join(src, folder))):
            files.append((folder, name))
            if folder.startswith('values') and name.endswith('.xml'):
                text = open(os.path.join(src, folder, name), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    values_ids, used = set(), set()
    unknown = lambda a: a not in known_attrs
    for folder, name in files:
        s = os.path.join(src, folder, name)
        d = os.path.join(dest, folder, name)
        os.makedirs(os.path.dirname(d), exist_ok=True)
        if not name.endswith('.xml'):
            shutil.copyfile(s, d)
            continue
        text = open(s, encoding='utf-8').read()
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        # attributes of android: that the API 29 framework lacks
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'<attr name="android:(\w+)"[^>]*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'<item name="([\w.:]+)"[^>]*>\s*\?android:attr/(\w+)\s*</item>',
                      lambda m: '' if unknown(m.group(2)) else m.group(0), text)
        text = re.sub(r'\s+[\w:]+="\?android:attr/(\w+)"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        if folder.startswith('values'):
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:[^>]*)>', r'<attr\1\2>', text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
            values_ids.update(re.findall(r'<item type="id" name="([^"]+)"', text))
        used.update(re.findall(r'@id/([\w.]+)', text))
        with open(d, 'w', encoding='utf-8') as f:
            f.write(text)
    missing = sorted(used - values_ids)
    if missing:
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values', 'zz_forward_ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join('  <item type="id" name="%s"/>\n' % i for i in missing))


# ---------------------------------------------------------------- R classes

def parse_symbols(path):
    """aapt's text symbols: {(type, name): value} and {styleable: [attr ids]}."""
    ids, arrays = {}, {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            arrays[p[2]] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', p[3])]
        else:
            ids[(p[1], p[2])] = int(p[3].strip(), 0)
    return ids, arrays


def android_attr_ids(android_all):
    out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def library_r(package, rtxt, ids, android_ids, placeholder):
    """Java source of a library's R with the final ids; styleables re-sorted by attr id."""
    by_type, styleables, index_names = {}, {}, {}
    for line in open(rtxt):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            styleables[p[2]] = []
        elif p[1] == 'styleable':
            index_names.setdefault(p[2], int(p[3].strip(), 0))
        else:
            by_type.setdefault(p[1], []).append(p[2])
    for entry, idx in index_names.items():
        for s in sorted(styleables, key=len, reverse=True):
            if entry.startswith(s + '_'):
                styleables[s].append((idx, entry[len(s) + 1:]))
                break
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ, names in sorted(by_type.items()):
        lines.append('  public static final class %s {' % typ)
        for n in names:
            v = ids.get((typ, n))
            if v is None:
                v = placeholder(typ, n)
            lines.append('    public static int %s = 0x%08x;' % (n, v))
        lines.append('  }')
    if styleables:
        lines.append('  public static final class styleable {')
        for s, attrs in sorted(styleables.items()):
            resolved = []
            for _, attr in sorted(attrs):
                if attr.startswith('android_'):
                    v = android_ids.get(attr[len('android_'):])
                else:
                    v = ids.get(('attr', attr))
                if v is None:
                    v = placeholder('attr', attr)
                resolved.append((v & 0xffffffff, attr))
            resolved.sort()
            lines.append('    public static int[] %s = { %s };' % (s, ', '.join('0x%08x' % v for v, _ in resolved)))
            for i, (_, attr) in enumerate(resolved):
                lines.append('    public static int %s_%s = %d;' % (s, attr, i))
        lines.append('  }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


# ---------------------------------------------------------------- steps

def prepare(repo):
    deps = dependencies(repo)
    android_all = next(p for p, t, s, k in deps if '/android-all/' in p)
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    stamp = hashlib.md5(repr(deps).encode()).hexdigest()
    stamp_file = os.path.join(AAR_DIR, 'stamp')
    libs = []  # (key, package, res dir or None, R.txt or None)
    if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        shutil.rmtree(AAR_DIR, ignore_errors=True)
        os.makedirs(AAR_DIR)
        known = framework_attrs()
        for path, typ, scope, key in deps:
            if typ != 'aar':
                continue
            dest = test_classes if scope == 'test' else classes
            with zipfile.ZipFile(path) as z:
                names = z.namelist()
                for n in names:
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        tmp = os.path.join(AAR_DIR, 'tmp.jar')
                        with open(tmp, 'wb') as f:
                            f.write(z.read(n))
                        unzip_classes(tmp, dest)
                        os.remove(tmp)
                if scope == 'test':
                    continue
                package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
                lib = os.path.join(AAR_DIR, 'lib', key)
                if any(n.startswith('res/') and not n.endswith('/') for n in names):
                    z.extractall(os.path.join(lib, 'raw'), [n for n in names if n.startswith('res/')])
                    patch_res(os.path.join(lib, 'raw', 'res'), os.path.join(lib, 'res'), known)
                    shutil.rmtree(os.path.join(lib, 'raw'))
                if 'R.txt' in names:
                    os.makedirs(lib, exist_ok=True)
                    with open(os.path.join(lib, 'R.txt'), 'wb') as f:
                        f.write(z.read('R.txt'))
                with open(os.path.join(lib, 'package') if os.path.isdir(lib) else os.devnull, 'w') as f:
                    f.write(package)
        with open(stamp_file, 'w') as f:
            f.write(stamp)
    lib_root = os.path.join(AAR_DIR, 'lib')
    for key in sorted(os.listdir(lib_root)):
        d = os.path.join(lib_root, key)
        if not os.path.exists(os.path.join(d, 'package')):
            continue
        libs.append((key, open(os.path.join(d, 'package')).read(),
                     os.path.join(d, 'res') if os.path.isdir(os.path.join(d, 'res')) else None,
                     os.path.join(d, 'R.txt') if os.path.exists(os.path.join(d, 'R.txt')) else None))

    # link
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols = os.path.join(TARGET, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-F', apk, '-J', GEN, '--output-text-symbols', symbols]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for key, package, res, rtxt in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(APP_ASSETS):
        cmd += ['-A', APP_ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    app_r = os.path.join(GEN, *APP_PACKAGE.split('.'))
    os.makedirs(app_r, exist_ok=True)
    if os.path.exists(os.path.join(GEN, 'R.java')):  # Debian's aapt writes it flat
        os.replace(os.path.join(GEN, 'R.java'), os.path.join(app_r, 'R.java'))
    ids, _ = parse_symbols(os.path.join(symbols, 'R.txt'))
    android_ids = android_attr_ids(android_all)
    counter = [0x7fff0000]

    def placeholder(typ, name):
        counter[0] += 1
        return counter[0]

    written = set()
    for key, package, res, rtxt in libs:
        if not rtxt or package == APP_PACKAGE or package in written:
            continue
        written.add(package)
        d = os.path.join(GEN, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write(library_r(package, rtxt, ids, android_ids, placeholder))

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, apk, APP_PACKAGE))
    jars = [p for p, t, s, k in deps if t == 'jar' and s != 'test']
    with open(os.path.join(TARGET, 'classpath.txt'), 'w') as f:
        f.write(os.pathsep.join([classes] + jars))


def pending(repo):
    """Compiles src/pending/java against the build; prints errors per file."""
    src = os.path.join(ROOT, 'src', 'pending', 'java')
    files = [os.path.join(dp, n) for dp, _, ns in os.walk(src) for n in ns if n.endswith(('.kt', '.java'))]
    if not files:
        print('pending: nothing left')
        return
    cp = open(os.path.join(TARGET, 'classpath.txt')).read()
    kv = re.search(r'<kotlin.version>([^<]+)<', open(os.path.join(ROOT, 'pom.xml')).read()).group(1)
    kt = os.path.join(repo, 'org', 'jetbrains', 'kotlin')
    jar = lambda a, g=kt, v=kv: os.path.join(g, a, v, '%s-%s.jar' % (a, v))
    compiler = [jar('kotlin-compiler-embeddable'), jar('kotlin-stdlib'), jar('kotlin-script-runtime'),
                jar('kotlin-reflect'), jar('kotlin-daemon-embeddable')]
    compiler += [os.path.join(repo, 'org', 'jetbrains', 'intellij', 'deps', 'trove4j', '1.0.20200330',
                              'trove4j-1.0.20200330.jar')]
    compiler += [os.path.join(repo, 'org', 'jetbrains', 'annotations', '13.0', 'annotations-13.0.jar')]
    compiler += [p for p in cp.split(os.pathsep) if 'kotlinx-coroutines-core-jvm' in p]
    out = os.path.join(TARGET, 'pending-classes')
    shutil.rmtree(out, ignore_errors=True)
    plugins = ['-Xplugin=' + jar('kotlin-compose-compiler-plugin-embeddable'),
               '-Xplugin=' + jar('kotlin-serialization-compiler-plugin-embeddable'),
               '-Xplugin=' + jar('kotlin-parcelize-compiler')]
    with open(os.path.join(TARGET, 'pending-sources.txt'), 'w') as f:
        f.write('\n'.join(files))
    r = subprocess.run(['java', '-Xmx6g', '-cp', os.pathsep.join(compiler),
                        'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-nowarn',
                        '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn',
                        '-cp', cp, '-d', out] + plugins + ['@' + os.path.join(TARGET, 'pending-sources.txt')],
                       capture_output=True, text=True)
    log = r.stdout + r.stderr
    java = [f for f in files if f.endswith('.java')]
    with open(os.path.join(TARGET, 'pending-java.txt'), 'w') as f:
        f.write('\n'.join(java))
    if java:
        jr = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17',
                             '-cp', cp + os.pathsep + out, '-d', out + '-java',
                             '@' + os.path.join(TARGET, 'pending-java.txt')], capture_output=True, text=True)
        log += jr.stdout + jr.stderr
    with open(os.path.join(TARGET, 'pending.log'), 'w') as f:
        f.write(log)
    counts = {}
    for m in re.finditer(r'^(?:e: (?:file://)?)?(\S+?\.(?:kt|java)):\d+(?::\d+)?: error', log, re.M):
        p = os.path.relpath(m.group(1), ROOT)
        counts[p] = counts.get(p, 0) + 1
    for p, n in sorted(counts.items(), key=lambda x: (-x[1], x[0])):
        print('%6d  %s' % (n, p))
    clean = [f for f in files if os.path.relpath(f, ROOT) not in counts]
    print('pending: %d files, %d with errors, %d errors (log: target/pending.log)'
          % (len(files), len(counts), sum(counts.values())))
    print('pending files without an error of their own: %d' % len(clean))


if __name__ == '__main__':
    {'prepare': prepare, 'pending': pending}[sys.argv[1]](sys.argv[2])
