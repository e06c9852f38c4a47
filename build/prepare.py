#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root, with the local Maven repository as argument.

1. Unpacks every AAR that pom.xml names (Maven has already fetched them): the classes of classes.jar and libs/*.jar go
   into target/classes (test-scoped AARs: target/test-classes), its res/ and manifest into target/aar/<artifactId>.
2. Makes R and the resource APK that Robolectric loads with Debian's aapt (Android 10's framework-res.apk): from
   src/main/AndroidManifest.xml, src/main/res and the res/ of every AAR that the initialize phase unpacked into
   target/aar, with one R class for each AAR's manifest package. aapt is older than these files, so their res/ first
   passes through fix_aar_res().
3. Lays out the sources to compile in target/src-included: every file of src/main/java but those that
   build/not-built.txt leaves out, each as a link to the file itself.
4. Compiles the Binder interfaces written as .aidl (src/main/aidl, and the stand-ins' beside them in stubs/) with
   Debian's aidl into target/generated-sources/aidl, one file a run (a type of another file, even of the same
   package, is imported). A file named declared.aidl is not compiled: it declares, in aidl's preprocessed form, the
   types that those files use and that are written in Java (framework parcelables, the first commit's own Binder
   interfaces).
"""
import io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
AAR = os.path.join(TARGET, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
SOURCES = os.path.join(ROOT, 'src/main/java')
NOT_BUILT = os.path.join(ROOT, 'build/not-built.txt')
AIDL_ROOTS = [os.path.join(ROOT, 'src/main/aidl'), os.path.join(ROOT, 'stubs')]
# R classes that the code imports besides the app's own package
EXTRA_R = ['o', 'com.bellevan.apiservice']


def unpack_aars(repo):
    with open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8') as fh:
        pom = fh.read()
    shutil.rmtree(AAR, ignore_errors=True)
    for dep in re.findall(r'<dependency>(.*?)</dependency>', pom, re.S):
        if '<type>aar</type>' not in dep:
            continue
        g, a, v = (re.search(rf'<{t}>([^<]+)</{t}>', dep).group(1) for t in ('groupId', 'artifactId', 'version'))
        classes = os.path.join(TARGET, 'test-classes' if '<scope>test</scope>' in dep else 'classes')
        with zipfile.ZipFile(os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.aar')) as aar:
            for name in aar.namelist():
                if name == 'AndroidManifest.xml' or name.startswith('res/'):
                    aar.extract(name, os.path.join(AAR, a))
                elif name == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', name):
                    with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
                        for entry in jar.namelist():
                            if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                                jar.extract(entry, classes)


def fix_values(text, macros):
    def styleable(m):
        seen = set()

        def attr(a):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen:
                return ''  # an attr stands once in a styleable
            seen.add(name)
            if name == 'android:lStar':  # API 31: Android 10's framework lacks it; same R name, read as unset
                return '<attr name="android_lStar" format="float"/>'
            if name.startswith('android:'):
                tag = re.sub(r'\s+format="[^"]*"', '', tag)
            return tag
        return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', attr, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    return text


def fix_aar_res(src, dst):
    """Copies an AAR's res/ to dst in a form that aapt reads."""
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(os.path.join(root, f), encoding='utf-8') as fh:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    for sub in os.listdir(src):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) > 29:
            continue  # qualifiers newer than the framework aapt links against
        for root, _, files in os.walk(os.path.join(src, sub)):
            for f in files:
                p = os.path.join(root, f)
                q = os.path.join(dst, os.path.relpath(p, src))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                if not f.endswith('.xml'):
                    shutil.copyfile(p, q)
                    continue
                with open(p, encoding='utf-8') as fh:
                    text = fh.read()
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                if sub.startswith('values'):
                    text = fix_values(text, macros)
                elif sub.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                with open(q, 'w', encoding='utf-8') as fh:
                    fh.write(text)


def make_resources():
    res_dirs, packages = [], []
    fixed = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(fixed, ignore_errors=True)
    for name in sorted(os.listdir(AAR)):
        lib = os.path.join(AAR, name)
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            with open(manifest, encoding='utf-8') as fh:
                packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        if os.path.isdir(os.path.join(lib, 'res')):
            fix_aar_res(os.path.join(lib, 'res'), os.path.join(fixed, name))
            if os.path.isdir(os.path.join(fixed, name)):
                res_dirs.append(os.path.join(fixed, name))
    r_dir = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(TARGET, 'resources.ap_'),
           '--extra-packages', ':'.join(sorted(set(packages + EXTRA_R)))]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)


def not_built():
    left = {}
    with open(NOT_BUILT, encoding='utf-8') as fh:
        for line in fh:
            line = line.strip()
            if line and not line.startswith('#'):
                path, _, why = line.partition(' ')
                left[path] = why.strip()
    return left


def lay_out_sources():
    left = not_built()
    out = os.path.join(TARGET, 'src-included')
    shutil.rmtree(out, ignore_errors=True)
    built = 0
    for root, _, files in os.walk(SOURCES):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), SOURCES)
            if rel in left:
                continue
            q = os.path.join(out, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            os.symlink(os.path.join(root, f), q)
            built += 1
    missing = [p for p in left if not os.path.exists(os.path.join(SOURCES, p))]
    if missing:
        sys.exit('build/not-built.txt names files that stand nowhere: ' + ', '.join(missing[:5]))
    print(f'sources: {built} built, {len(left)} left out (build/not-built.txt)')


def compile_aidl():
    out = os.path.join(TARGET, 'generated-sources/aidl')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    roots = [r for r in AIDL_ROOTS if os.path.isdir(r)]
    files, declared = [], []
    for top in roots:
        for root, _, names in os.walk(top):
            for f in sorted(names):
                if f == 'declared.aidl':
                    declared.append(os.path.join(root, f))
                elif f.endswith('.aidl'):
                    files.append(os.path.join(root, f))
    if not files:
        return
    cmd = ['aidl', '--lang=java', '-o', out] + [a for r in roots for a in ('-I', r)]
    cmd += [a for d in declared for a in ('-p', d)]
    # one file a run: given several, this aidl resolves a type named without its package among all the files given,
    # whatever their package; alone, it finds the file's imports through the -I roots
    for f in sorted(files):
        subprocess.run(cmd + [f], check=True)
    print(f'aidl: {len(files)} files compiled')


if __name__ == '__main__':
    unpack_aars(sys.argv[1])
    make_resources()
    lay_out_sources()
    compile_aidl()
