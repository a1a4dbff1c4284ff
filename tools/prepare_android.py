"""Build step (generate-sources): AARs -> jetify, unpack, classes; aapt -> R, resources.ap_; view bindings.
Usage: prepare_android.py <basedir> <jetifier classpath>"""
import glob, os, re, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, cp = os.path.abspath(sys.argv[1]), sys.argv[2]
T, APP = base + "/target", "com.video.liuhenewone"
GEN, CLS, UNP = T + "/generated-sources/app", T + "/classes", T + "/aar-unpacked"
MAN, RES = base + "/src/main/AndroidManifest.xml", base + "/src/main/res"
stale = lambda out, src: not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(src)
for d in (GEN, CLS, UNP, T + "/jetified"):
    os.makedirs(d, exist_ok=True)

# a, b: AARs copied by maven-dependency-plugin; the scwang90 refresh-* ones go through jetifier first
aars = {os.path.basename(a)[:-4]: a for a in sorted(glob.glob(T + "/aars/*.aar"))}
jet = []
for n, a in aars.items():
    if n.startswith("refresh-"):
        aars[n] = T + "/jetified/" + n + ".aar"
        if stale(aars[n], a):
            jet += [a, aars[n]]
if jet:
    subprocess.run(["java", "-cp", cp, base + "/tools/Jetify.java"] + jet, check=True)

# c, d: unpack each AAR, its jars into target/classes; aapt v1 wants <item type="id"> for <id>
def unjar(z):
    for e in z.namelist():
        if e.startswith("META-INF/") and (e.endswith(("MANIFEST.MF", ".SF", ".RSA", ".DSA", ".EC"))):
            continue
        z.extract(e, CLS)

libs = []
for n, a in aars.items():
    d = UNP + "/" + n
    libs.append(d)
    done = CLS + "/META-INF/aars/" + n
    if not stale(done, a):
        continue
    with zipfile.ZipFile(a) as z:
        z.extractall(d)
        for e in z.namelist():
            if e == "classes.jar" or re.match(r"libs/[^/]+\.jar$", e):
                unjar(zipfile.ZipFile(d + "/" + e))
    for f in glob.glob(d + "/res/values*/*.xml"):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r"<id(\s)", r'<item type="id"\1', s).replace("</id>", "</item>")
        if t != s:
            open(f, "w", encoding="utf-8").write(t)
    os.makedirs(os.path.dirname(done), exist_ok=True)
    open(done, "w").close()

# e: aapt -> app R.java, target/R.txt, resources.ap_; each library's R from its R.txt with the app's ids
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MAN]
for r in [RES] + [d + "/res" for d in libs]:
    if os.path.isdir(r):
        cmd += ["-S", r]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", GEN,
        "-F", T + "/resources.ap_", "--output-text-symbols", T]
subprocess.run(cmd, check=True)

def symbols(path):
    out = {}
    for line in open(path, encoding="utf-8"):
        p = line.split(None, 3)
        if len(p) == 4:
            out[(p[0], p[1], p[2])] = p[3].strip()
    return out

ids, pkgs = symbols(T + "/R.txt"), {}
for d in libs:
    if os.path.exists(d + "/R.txt") and os.path.exists(d + "/AndroidManifest.xml"):
        pkg = ET.parse(d + "/AndroidManifest.xml").getroot().get("package")
        if pkg and pkg != APP:
            pkgs.setdefault(pkg, set()).update(k for k in symbols(d + "/R.txt") if k in ids)
for pkg, keys in pkgs.items():
    if not keys:
        continue
    src = ["package %s;\n\npublic final class R {" % pkg]
    for typ in sorted({k[1] for k in keys}):
        src.append("  public static final class %s {" % typ)
        src += ["    public static final %s %s = %s;" % (k[0], k[2], ids[k]) for k in sorted(keys) if k[1] == typ]
        src.append("  }")
    out = GEN + "/" + pkg.replace(".", "/")
    os.makedirs(out, exist_ok=True)
    open(out + "/R.java", "w").write("\n".join(src) + "\n}\n")

# f: Robolectric (binary resources) reads this from the class path
os.makedirs(CLS + "/com/android/tools", exist_ok=True)
with open(CLS + "/com/android/tools/test_config.properties", "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (MAN, T + "/resources.ap_", APP))

# g: view bindings
sys.path.insert(0, base + "/tools")
import viewbinding
viewbinding.generate(RES, GEN, APP)
