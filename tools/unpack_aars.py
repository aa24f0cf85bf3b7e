#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to <target>/aars: their classes (classes.jar and libs/*.jar)
into <target>/classes, their res folders merged into <target>/res (one folder, so that aapt v1 reads the attributes
that styleables declare; values files are named after their artifact, other files keep the first library's copy),
and the symbols each library's R holds into <target>/rtxt/<package>.txt.

Debian's aapt is aapt v1 of Android 10 (API 29); newer library resources are rewritten into forms it reads:
<id> tags become <item type="id">, <macro>s are inlined, inline <aapt:attr> drawables move to files of their own,
percent dimens become fractions, forward @id references become @+id, and folders above -v29, framework attributes
that API 29 lacks and re-declared formats of framework attributes are dropped. Support appcompat-v7 (uCrop's) declares
the names of AndroidX appcompat with its own classes in the layouts: its resources go in under a prefix (its attributes
and styleables are left to AndroidX's, of the same names), and tools/aapt.py gives its R the prefixed values."""
import io, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
stamp = os.path.join(target, 'unpacked.stamp')
aars = [os.path.join(target, 'aars', n) for n in os.listdir(os.path.join(target, 'aars'))] + [__file__]
if os.path.exists(stamp) and all(os.path.getmtime(a) <= os.path.getmtime(stamp) for a in aars):
    sys.exit(0)
PREFIXED = {'appcompat-v7-': 'support_'}
classes = os.path.join(target, 'classes')
resroot = os.path.join(target, 'res')
shutil.rmtree(resroot, ignore_errors=True)
shutil.rmtree(os.path.join(target, 'rtxt'), ignore_errors=True)
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r'android:attr/(\w+)', dump))

def known(attr):
    return attr in framework_attrs

def fix_values(text, macros):
    text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id (name="[^"]+")\s*/>', r'<item type="id" \1/>', text)
    text = re.sub(r'<id (name="[^"]+")\s*>\s*</id>', r'<item type="id" \1/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
    text = re.sub(r'<dimen (name="[^"]+")>(-?[\d.]+%)</dimen>', r'<item \1 type="dimen" format="fraction">\2</item>', text)
    # framework attributes: no format of their own, and none that API 29 lacks
    text = re.sub(r'<attr [^>]*?(name="android:\w+")[^>]*?/>', r'<attr \1/>', text)
    text = re.sub(r'<attr [^>]*?(name="android:\w+")[^>]*?(?<!/)>.*?</attr>', r'<attr \1/>', text, flags=re.S)
    text = re.sub(r'\s*<attr name="android:(\w+)"/>', lambda m: m.group(0) if known(m.group(1)) else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if known(m.group(1)) else '', text)
    return text

def fix_xml(text, macros):
    text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known(m.group(1)) else '', text)
    text = text.replace('"@id/', '"@+id/')
    return text

REFERENCE = re.compile(r'@(anim|animator|array|bool|color|dimen|drawable|fraction|integer|interpolator|layout|menu|mipmap|'
                       r'plurals|raw|string|style|xml)/')
NAMED = ('string', 'color', 'dimen', 'bool', 'integer', 'style', 'drawable', 'fraction', 'array', 'string-array',
         'integer-array', 'plurals')

def prefix_values(text, prefix):
    """The library's values under prefixed names (its references are prefixed by the caller); attributes,
    styleables and ids stay AndroidX's."""
    text = re.sub(r'\s*<declare-styleable [^>]*>.*?</declare-styleable>', '', text, flags=re.S)
    text = re.sub(r'\s*<attr [^>]*?(/>|>.*?</attr>)', '', text, flags=re.S)
    text = re.sub(r'\s*<item [^>]*type="id"[^>]*/>', '', text)
    text = re.sub(r'<([\w-]+) ([^>]*)>', lambda m: m.group(0) if m.group(1) not in NAMED + ('item',)
                  or (m.group(1) == 'item' and 'type="' not in m.group(2))
                  else m.group(0).replace(' name="', ' name="' + prefix, 1), text)
    return re.sub(r'parent="(?!@|android:|")', 'parent="' + prefix, text)

inline = re.compile(r'<aapt:attr name="([\w:]+)">\s*(<.*?>)\s*</aapt:attr>', re.S)

def move_inline(path, text, resdir):
    """An <aapt:attr> child drawable goes to a file of its own, referenced from the attribute."""
    count = [0]
    stem = os.path.splitext(os.path.basename(path))[0]
    while True:
        m = inline.search(text)
        if not m:
            break
        count[0] += 1
        name = f'{stem}__inline_{count[0]}'
        body = m.group(2)
        if 'xmlns:aapt' in body or '<aapt:attr' in body:
            break
        if 'xmlns:android' not in body.split('>')[0]:
            body = re.sub(r'^<([\w.]+)', r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
        folder = os.path.join(resdir, 'drawable')
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, name + '.xml'), 'w') as out:
            out.write(body)
        # the parent tag is the last '<tag' before the match that is still open
        head = text[:m.start()]
        tag_start = max(i for i in (head.rfind('<' + t) for t in re.findall(r'<([\w.]+)', head)) if i >= 0)
        tag_end = head.find('>', tag_start)
        text = (head[:tag_end] + f' {m.group(1)}="@drawable/{name}"' + head[tag_end:] + text[m.end():])
    return text

for name in sorted(os.listdir(os.path.join(target, 'aars'))):
    if not name.endswith('.aar'):
        continue
    base = name[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aars', name)) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        # the .kotlin_module files let kotlinc find the top-level functions (file facades)
                        if member.endswith('.class') or (member.startswith('META-INF/') and member.endswith('.kotlin_module')):
                            jar.extract(member, classes)
        manifest = aar.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')]
        if not res:
            continue
        if 'R.txt' in aar.namelist():
            os.makedirs(os.path.join(target, 'rtxt'), exist_ok=True)
            with open(os.path.join(target, 'rtxt', package + '.txt'), 'ab') as out:
                out.write(aar.read('R.txt'))
        prefix = next((p for b, p in PREFIXED.items() if base.startswith(b)), '')
        resdir = resroot
        macros = {}
        for entry in res:
            if entry.endswith('.xml') and entry.startswith('res/values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', aar.read(entry).decode('utf-8')):
                    macros[m.group(1)] = m.group(2).strip()
        for entry in res:
            folder = entry.split('/')[1]
            level = re.search(r'-v(\d+)(?:-|$)', folder)
            if level and int(level.group(1)) > 29:
                continue
            data = aar.read(entry)
            path = os.path.join(resroot, folder, prefix + os.path.basename(entry))
            if folder.startswith('values'):
                path = os.path.join(resroot, folder, base + '_' + os.path.basename(entry))
            elif os.path.exists(path):
                continue
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if entry.endswith('.xml'):
                text = data.decode('utf-8')
                if prefix:
                    if folder.startswith('values'):
                        text = prefix_values(text, prefix)
                    text = REFERENCE.sub(lambda m: m.group(0) + prefix, text)
                if folder.startswith('values'):
                    text = fix_values(text, macros)
                else:
                    text = fix_xml(text, macros)
                    if '<aapt:attr' in text:
                        text = move_inline(path, text, resdir)
                data = text.encode('utf-8')
            with open(path, 'wb') as out:
                out.write(data)
open(stamp, 'w').close()
