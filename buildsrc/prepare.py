#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Does what the Android Gradle plugin would: unpacks the AARs' classes onto the class path, compiles the app's and the
libraries' resources with Debian's aapt into one resource package, writes R.java for the app and for each library
package, merges the library manifests, builds the JNI library native-lib with gcc, and lays out the compiled source
tree (src/main/java and stubs/ less the files the pom excludes).
Usage: prepare.py BASEDIR BUILDDIR "EXCLUDES"
"""
import glob, os, re, secrets, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, BUILD, EXCLUDES = sys.argv[1], sys.argv[2], sys.argv[3].split()
APP_PACKAGE = "de.velmerix.passworddepot"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"
AAR_DIR = os.path.join(BUILD, "aar")


def read_paths(name):
    path = os.path.join(BUILD, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unzip_classes(aar, dest, out):
    """Extracts an AAR once: its res/, manifest and R.txt to dest; classes.jar and libs/*.jar into out."""
    done = os.path.join(dest, ".done")
    if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt") or n.startswith("assets/"):
                z.extract(n, dest)
            elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                jar = z.extract(n, dest)
                with zipfile.ZipFile(jar) as j:
                    for m in j.namelist():
                        if (m.endswith(".class") and not m.endswith("module-info.class")) or m.endswith(".kotlin_module"):
                            j.extract(m, out)
    open(done, "w").close()


def fix_library_res(res):
    """Rewrites what Debian's aapt (v1, Android 10) can't read in newer library resources."""
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            new = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, new, flags=re.S)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def dedupe_styleable(match):
    seen = set()

    def once(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r"<attr\b[^>]*/>", once, match.group(0))


def extra_android_package(android_all):
    """A package named "android" holding the public framework resources that API 29's framework-res.apk lacks, at
    their real ids from android-all's android.R, so that newer library resources compile; SDK 35 resolves them."""
    apk = os.path.join(BUILD, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/\w+)", dump))
    work = os.path.join(BUILD, "android-extra")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "res", "values"))
    public, values = [], []
    formats = "reference|string|integer|boolean|color|float|dimension|fraction"
    defaults = {"color": "#000000", "dimen": "0dp", "string": "", "integer": "0", "bool": "false"}
    for kind in ("attr", "color", "dimen", "string", "integer", "bool", "id"):
        out = subprocess.run(["javap", "-cp", android_all, "-constants", "android.R$" + kind],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            rid = int(value) & 0xFFFFFFFF
            if kind + "/" + name in known or (rid >> 16) & 0xFF == 0xB7:
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
            if kind == "attr":
                values.append('<attr name="%s" format="%s"/>' % (name, formats))
            elif kind == "id":
                values.append('<item type="id" name="%s"/>' % name)
            else:
                values.append('<item type="%s" name="%s">%s</item>' % (kind, name, defaults[kind]))
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    while True:  # names the API 29 framework defines without listing them are dropped, then it is tried again
        with open(os.path.join(work, "res", "values", "public.xml"), "w") as f:
            f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(values), "\n".join(public)))
        result = subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
                                 "-S", os.path.join(work, "res"), "-I", FRAMEWORK, "-F", apk],
                                capture_output=True, text=True)
        clashes = set(re.findall(r'"(\w+)" has already been defined', result.stderr))
        if result.returncode == 0 or not clashes:
            break
        values = [v for v in values if re.search(r'name="(\w+)"', v).group(1) not in clashes]
        public = [p for p in public if re.search(r'name="(\w+)"', p).group(1) not in clashes]
    if result.returncode != 0:
        sys.exit("prepare: the extra android package failed\n" + result.stderr)
    return apk


def merge_manifest(libs):
    """The app manifest with the libraries' permissions and components added, as the manifest merger would."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    app = ET.parse(os.path.join(BASE, "src/main/AndroidManifest.xml"))
    root = app.getroot()
    application = root.find("application")
    names = {e.get("{%s}name" % ANDROID_NS) for e in root.iter()}
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lroot = ET.fromstring(text)
        lpkg = lroot.get("package")
        children = [(root, e) for e in lroot if e.tag in ("uses-permission", "permission", "queries")]
        lapp = lroot.find("application")
        if lapp is not None:
            children += [(application, e) for e in lapp]
        for parent, e in children:
            name = e.get("{%s}name" % ANDROID_NS)
            if e.get("{%s}node" % TOOLS_NS) == "remove" or (name and name in names):
                continue
            if name and name.startswith("."):
                e.set("{%s}name" % ANDROID_NS, lpkg + name)
            names.add(name)
            parent.append(e)
    for parent in [root, application]:  # an app entry with tools:node="remove" drops the library's entry
        for e in list(parent):
            if e.get("{%s}node" % TOOLS_NS) == "remove":
                parent.remove(e)
    out = os.path.join(BUILD, "AndroidManifest.xml")
    app.write(out, encoding="utf-8", xml_declaration=True)
    return out


def write_r(package, symbols, out_dir, only=None):
    """R.java from aapt's R.txt lines, restricted to the names a library's own R.txt lists."""
    classes = {}
    for kind, typ, name, value in symbols:
        if only is not None and (typ, name) not in only:
            continue
        if kind == "int[]":
            line = "public static final int[] %s = %s;" % (name, value)
        else:
            line = "public static final int %s = %s;" % (name, value)
        classes.setdefault(typ, []).append(line)
    d = os.path.join(out_dir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for typ, lines in classes.items():
            f.write("  public static final class %s {\n    %s\n  }\n" % (typ, "\n    ".join(lines)))
        f.write("}\n")


def parse_r_txt(path):
    symbols = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append(tuple(p.strip() for p in parts))
    return symbols


def source_tree(out, classes):
    """The compiled sources: src/main/java and stubs/ less the excluded files, as links into target/src-main.
    Classes compiled from them earlier are removed, so that a file left out can't be used through a stale class."""
    excluded = {os.path.normpath(e) for e in EXCLUDES}
    shutil.rmtree(out, ignore_errors=True)
    for package in ["de/velmerix", "com/belnonex"] + [os.path.relpath(d, os.path.join(BASE, "stubs"))
                                                      for d, _, fs in os.walk(os.path.join(BASE, "stubs")) if fs]:
        shutil.rmtree(os.path.join(classes, package), ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(BASE, root_name)
        for dirpath, _, files in os.walk(root):
            for f in files:
                src = os.path.join(dirpath, f)
                rel = os.path.relpath(src, BASE)
                # A stubs/ folder named as no Java package can be (drive-v3, ...) holds stand-ins that only tests
                # start; pom.xml compiles it with the tests.
                if rel in excluded or not f.endswith((".java", ".kt")) or "-" in rel.split(os.sep)[1]:
                    continue
                dest = os.path.join(out, os.path.relpath(src, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(src, dest)
    missing = excluded - {os.path.relpath(os.path.join(d, f), BASE)
                          for r in ("src/main/java", "stubs") for d, _, fs in os.walk(os.path.join(BASE, r))
                          for f in fs}
    if missing:
        print("prepare: excluded files that don't exist: " + " ".join(sorted(missing)))


def native_library():
    """libnative-lib.so from src/main/cpp/*.c, built for this machine."""
    sources = sorted(glob.glob(os.path.join(BASE, "src/main/cpp/*.c")))
    out = os.path.join(BUILD, "native", "libnative-lib.so")
    if not sources:
        return
    os.makedirs(os.path.dirname(out), exist_ok=True)
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(
        os.path.realpath(shutil.which("javac"))))
    subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", java_home + "/include",
                    "-I", java_home + "/include/linux", "-o", out] + sources, check=True)


def run_settings():
    """The settings native-lib reads (README): random values made once per build for the tests and the start."""
    path = os.path.join(BUILD, "keys.properties")
    if os.path.exists(path):
        return
    names = ["PD_DEFAULT_LMD_KEY", "PD_DEFAULT_INNER_KEY"]
    apps = ["PD_DROPBOX_APP_KEY", "PD_BOX_APP_KEY", "PD_BOX_APP_SECRET", "PD_HIDRIVE_APP_KEY",
            "PD_HIDRIVE_APP_SECRET", "PD_PWNED_APP_KEY"]
    with open(path, "w") as f:
        for n in names:
            f.write("%s=%s\n" % (n, os.environ.get(n) or secrets.token_hex(32)))
        for n in apps:
            f.write("%s=%s\n" % (n, os.environ.get(n) or secrets.token_hex(8)))
        f.write("PD_BOX_REDIRECT_URL=%s\n" % (os.environ.get("PD_BOX_REDIRECT_URL") or "http://localhost/box"))


def main():
    classes = os.path.join(BUILD, "classes")
    test_classes = os.path.join(BUILD, "test-classes")
    os.makedirs(classes, exist_ok=True)
    main_aars = read_paths("aars.txt")
    libs = []
    for aar in main_aars:
        dest = os.path.join(AAR_DIR, os.path.basename(aar)[:-4])
        unzip_classes(aar, dest, classes)
        libs.append(dest)
    for aar in read_paths("test-aars.txt"):
        if aar not in main_aars:
            unzip_classes(aar, os.path.join(AAR_DIR, "test-" + os.path.basename(aar)[:-4]), test_classes)
    for lib in libs:
        marker = os.path.join(lib, ".fixed")
        if os.path.isdir(os.path.join(lib, "res")) and not os.path.exists(marker):
            fix_library_res(os.path.join(lib, "res"))
            open(marker, "w").close()
    android_all = read_paths("android-all.txt")[0]
    extra = extra_android_package(android_all)
    manifest = merge_manifest(libs)
    gen = os.path.join(BUILD, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(BUILD, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-I", extra, "-J", gen, "--output-text-symbols", gen, "-F", apk]
    for res in [os.path.join(BASE, "src/main/res")] + [os.path.join(l, "res") for l in libs]:
        if os.path.isdir(res):
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in result.stderr.splitlines() if "ResourceType W" not in l and l.strip()
              and "entry count inconsistent" not in l and "Package not found for resource" not in l]
    if result.returncode != 0:
        print("\n".join(errors))
        sys.exit("prepare: aapt failed")
    src = os.path.join(BUILD, "src-main")
    source_tree(src, classes)
    symbols = parse_r_txt(os.path.join(gen, "R.txt"))
    write_r(APP_PACKAGE, symbols, src)
    present = {(s[1], s[2]) for s in symbols}
    done = {APP_PACKAGE}
    for lib in libs:
        r_txt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or not os.path.exists(man):
            continue
        package = ET.parse(man).getroot().get("package")
        if package in done:
            continue
        done.add(package)
        own = {(s[1], s[2]) for s in parse_r_txt(r_txt)} & present
        write_r(package, symbols, src, own)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))
    native_library()
    run_settings()


main()
