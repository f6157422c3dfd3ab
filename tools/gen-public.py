#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines and that
app.res.* names gets the number app.res holds for it, so R.* and app.res.* agree.
Run from the project's root after adding resources."""
import glob, os, re

types = {'IdRes': 'id', 'Layout': 'layout', 'Strings': 'string', 'DrawableRes': 'drawable',
         'ColorRes': 'color', 'DimenRes': 'dimen', 'Styles': 'style'}
numbers = {}
for cls, t in types.items():
    src = open(f'src/main/java/app/res/{cls}.java').read()
    for name, value in re.findall(r'static int\s+(\w+)\s*=\s*(\d+)', src):
        numbers[(t, name)] = int(value)

defined = set()
declared = set()
for path in glob.glob('src/main/res/*/*'):
    folder, file = path.split(os.sep)[-2:]
    kind = folder.split('-')[0]
    if kind in ('layout', 'drawable'):
        defined.add((kind, file.split('.')[0]))
    if file.endswith('.xml') and kind in ('layout', 'values', 'menu'):
        text = open(path, encoding='utf-8').read()
        defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
        if folder == 'values' and file != 'public.xml':
            for tag, n in re.findall(r'<(string|color|dimen|style|item type="id")\s+name="([\w.]+)"', text):
                defined.add(('id' if tag.startswith('item') else tag, n))
                declared.add(('id' if tag.startswith('item') else tag, n))

lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by tools/gen-public.py from app.res. -->', '<resources>']
for t, n in sorted(defined):
    # aapt reads public.xml before the layouts: ids that only layouts make are declared here
    if t == 'id' and (t, n) not in declared and (t, n.replace('.', '_')) in numbers:
        lines.append(f'    <item type="id" name="{n}" />')
    number = numbers.get((t, n.replace('.', '_')))
    if number is not None:
        lines.append(f'    <public type="{t}" name="{n}" id="0x{number:08x}" />')
lines.append('</resources>')
open('src/main/res/values/public.xml', 'w').write('\n'.join(lines) + '\n')
