#!/usr/bin/env python3
"""Makes the app's resources with Debian's aapt (v1): the resource apk that Robolectric reads, the R class of
naveen.LovelyRose, the same R under naveen.LovelyRose.liveWallpaper.myapplication, and each library's R with the
symbols of its R.txt at the app's values. Writes com/android/tools/test_config.properties for Robolectric.
Usage: aapt.py <project root> <libs target dir> <framework-res.apk> <output dir>"""
import os, re, subprocess, sys

root, libs, framework, out = sys.argv[1:5]
gen = os.path.join(out, 'generated-sources', 'r')
apk = os.path.join(out, 'app.ap_')
os.makedirs(gen, exist_ok=True)
main = os.path.join(root, 'src', 'main')
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(main, 'AndroidManifest.xml'),
                '-S', os.path.join(main, 'res'), '-S', os.path.join(libs, 'res'), '-A', os.path.join(main, 'assets'),
                '-I', framework, '-J', gen, '--output-text-symbols', out, '-F', apk], check=True)

# every symbol of the app: (type, name) -> (java type, value)
symbols = {}
with open(os.path.join(out, 'R.txt')) as table:
    for line in table:
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(rtype, name)] = (kind, value)

# framework attributes newer than API 29 that library styleables read (aapt v1 can't declare them): each is put
# into its styleable at its API 35 id, so the index fields the library code reads exist and stay in order
NEWER_FRAMEWORK_ATTRS = {'lStar': 0x01010647}
rtxt = os.path.join(libs, 'rtxt')
wanted_by_package = {}
for name in sorted(os.listdir(rtxt)):
    with open(os.path.join(rtxt, name)) as table:
        wanted_by_package[name[:-4]] = [tuple(line.split()[1:3]) for line in table if len(line.split()) >= 3]
for styleable, attr in sorted({(n.rsplit('_android_', 1)[0], n.rsplit('_android_', 1)[1])
                               for wanted in wanted_by_package.values() for t, n in wanted
                               if t == 'styleable' and '_android_' in n and ('styleable', n) not in symbols
                               and n.rsplit('_android_', 1)[1] in NEWER_FRAMEWORK_ATTRS}):
    if ('styleable', styleable) not in symbols:
        continue
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', symbols[('styleable', styleable)][1])]
    names = {int(v): n[len(styleable) + 1:] for (t, n), (k, v) in symbols.items()
             if t == 'styleable' and k == 'int' and n.startswith(styleable + '_')}
    entries = sorted([(ids[i], names[i]) for i in range(len(ids))] + [(NEWER_FRAMEWORK_ATTRS[attr], 'android_' + attr)])
    symbols[('styleable', styleable)] = ('int[]', '{ ' + ', '.join(f'0x{i:08x}' for i, _ in entries) + ' }')
    for index, (_, name) in enumerate(entries):
        symbols[('styleable', f'{styleable}_{name}')] = ('int', str(index))

# support appcompat-v7's resources are unpacked under a prefix (tools/unpack_aars.py), but for its attributes,
# styleables and ids, which are AndroidX appcompat's of the same names: its R takes the prefixed values
PREFIXED = {'android.support.v7.appcompat': 'support_'}

def write_r(package, wanted):
    by_type = {}
    for rtype, name in wanted:
        prefix = PREFIXED.get(package, '') if rtype not in ('attr', 'styleable', 'id') else ''
        if (rtype, prefix + name) in symbols:
            by_type.setdefault(rtype, {})[name] = symbols[(rtype, prefix + name)]
        elif (rtype, name) in symbols:
            by_type.setdefault(rtype, {})[name] = symbols[(rtype, name)]
    lines = [f'package {package};', '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append(f'  public static final class {rtype} {{')
        for name, (kind, value) in sorted(by_type[rtype].items()):
            lines.append(f'    public static final {kind} {name} = {value};' if kind == 'int'
                         else f'    public static final int[] {name} = {value};')
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as java:
        java.write('\n'.join(lines) + '\n')

write_r('naveen.LovelyRose', list(symbols))
write_r('naveen.LovelyRose.liveWallpaper.myapplication', list(symbols))
for package, wanted in wanted_by_package.items():
    write_r(package, wanted)

config = os.path.join(out, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as props:
    props.write(f'android_resource_apk={apk}\n'
                f'android_merged_manifest={os.path.join(main, "AndroidManifest.xml")}\n'
                f'android_merged_assets={os.path.join(main, "assets")}\n'
                'android_custom_package=naveen.LovelyRose\n')
