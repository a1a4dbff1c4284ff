"""ViewBinding classes (<pkg>.databinding.<Layout>Binding) generated from res/layout/*.xml."""
import glob, os, re
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
VIEW = {"View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"}

def pascal(s):
    return "".join(p[:1].upper() + p[1:] for p in re.split(r"[^A-Za-z0-9]+", s) if p)

def field(s):
    s = pascal(s)
    return s[:1].lower() + s[1:]

def vtype(e):
    t = e.get("class") if e.tag == "view" else e.tag
    if "." in t:
        return t.replace("$", ".")
    return ("android.view." if t in VIEW else "android.webkit." if t == "WebView" else "android.widget.") + t

def rid(e):
    m = re.match(r"@\+?(android:)?id/(.+)", e.get(A + "id") or "")
    return m and (("android." if m.group(1) else "") + "R.id." + m.group(2), m.group(2))

def generate(res, out, app):
    out += "/" + app.replace(".", "/") + "/databinding"
    os.makedirs(out, exist_ok=True)
    for path in sorted(glob.glob(res + "/layout/*.xml")):
        root = ET.parse(path).getroot()
        if root.tag == "merge" or root.get("{http://schemas.android.com/tools}viewBindingIgnore") == "true":
            continue
        name = os.path.basename(path)[:-4]
        cls, rtype, fields, seen = pascal(name) + "Binding", vtype(root), [], set()
        for e in root.iter():
            r = rid(e)
            if not r or e.tag in ("fragment", "requestFocus", "tag") or field(r[1]) in seen:
                continue
            f = field(r[1])
            seen.add(f)
            if e is root:
                fields.append((rtype, f, "(%s) rootView" % rtype))
            elif e.tag == "include":
                t = pascal(re.sub(r"^@layout/", "", e.get("layout"))) + "Binding"
                fields.append((t, f, "%s.bind(req(rootView, %s))" % (t, r[0])))
            else:
                fields.append((vtype(e), f, "req(rootView, %s)" % r[0]))
        decl = "".join("  public final %s %s;\n" % (t, f) for t, f, _ in fields)
        sets = "".join("    this.%s = %s;\n" % (f, v) for _, f, v in fields)
        open("%s/%s.java" % (out, cls), "w").write(TEMPLATE % dict(
            pkg=app, cls=cls, rtype=rtype, decl=decl, sets=sets, layout=name))

TEMPLATE = """package %(pkg)s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import %(pkg)s.R;

public final class %(cls)s implements ViewBinding {
  private final %(rtype)s rootView;
%(decl)s
  private %(cls)s(View rootView) {
    this.rootView = (%(rtype)s) rootView;
%(sets)s  }

  @Override
  public %(rtype)s getRoot() { return rootView; }

  public static %(cls)s inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static %(cls)s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.%(layout)s, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static %(cls)s bind(View rootView) { return new %(cls)s(rootView); }

  @SuppressWarnings("unchecked")
  private static <T extends View> T req(View root, int id) {
    View v = root.findViewById(id);
    if (v == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    return (T) v;
  }
}
"""
