"""Copies each unpacked AAR's res/ into OUT, rewritten into the syntax aapt v1 reads.

Usage: aapt_res.py AAR_DIR OUT. Prints one line: the colon-joined packages of the libraries
that have resources, then their -S arguments.
"""
import os
import re
import sys

src_root, out_root = sys.argv[1], sys.argv[2]
packages, args = [], []


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a and a.group(1) in seen and line.rstrip().endswith('/>'):
                continue
            if a:
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            lines.append(line)
        return '\n'.join(lines)

    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


for name in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, name, 'res')
    manifest = os.path.join(src_root, name, 'AndroidManifest.xml')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))
    out = os.path.join(out_root, name)
    args += ['-S', out]
    if os.path.exists(out + '.done'):
        continue
    macros, files = {}, []
    for d, _, fs in os.walk(res):
        for f in fs:
            files.append(os.path.join(d, f))
    for f in files:
        if f.endswith('.xml') and '/values' in f:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
                macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for f in files:
        target = os.path.join(out, os.path.relpath(f, res))
        os.makedirs(os.path.dirname(target), exist_ok=True)
        data = open(f, 'rb').read()
        if f.endswith('.xml'):
            text = data.decode('utf-8')
            if '/values' in f:
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                ids.update(re.findall(r'"@id/([\w.]+)"', text))
            data = text.encode('utf-8')
        open(target, 'wb').write(data)
    if ids:
        os.makedirs(os.path.join(out, 'values'), exist_ok=True)
        with open(os.path.join(out, 'values', 'forward_ids.xml'), 'w') as fh:
            fh.write('<resources>\n%s</resources>\n' % ''.join(
                '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    open(out + '.done', 'w').close()

print(':'.join(packages), ' '.join(args))
