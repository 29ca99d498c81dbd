#!/usr/bin/env python3
"""Minimal 'jetifier' for extracted .class files: rewrites android.support class names to their androidx
names in the constant pool (UTF8 entries only; everything after the pool is copied verbatim, so changed
string lengths are fine). Needed for AARs that were never migrated to androidx (e.g. ARouter 1.5.2);
in a Gradle build, android.enableJetifier does this. usage: jetify.py CLASS_FILE..."""
import os, re, struct, sys

MAP = {  # support name -> androidx name (internal form), jetifier's mapping for the names met so far
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/NotificationCompat': 'androidx/core/app/NotificationCompat',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/content/FileProvider': 'androidx/core/content/FileProvider',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/DialogFragment': 'androidx/fragment/app/DialogFragment',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    # SmartRefreshLayout (io.github.scwang90 2.x is published non-jetified)
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
}
PREFIX = {'android/support/annotation/': 'androidx/annotation/'}
NAMES = re.compile(rb'(' + b'|'.join(re.escape(k.encode()) for k in sorted(MAP, key=len, reverse=True)) + rb')(?=[;$<]|$)')
PREF = re.compile(rb'(' + b'|'.join(re.escape(k.encode()) for k in PREFIX) + rb')')

def fix(s):
    s = NAMES.sub(lambda m: MAP[m.group(1).decode()].encode(), s)
    return PREF.sub(lambda m: PREFIX[m.group(1).decode()].encode(), s)

SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
ROOTS = [r for r in os.environ.get('CLASS_ROOTS', '').split(':') if r]   # where android.support.* classes may really exist
REF = re.compile(rb'android/support/[A-Za-z0-9_/$]+')
left = set(); changed_files = 0
for path in sys.argv[1:]:
    b = open(path, 'rb').read()
    n = struct.unpack('>H', b[8:10])[0]
    out = [b[:10]]; i = 10; k = 1; changed = False
    while k < n:
        tag = b[i]
        if tag == 1:
            ln = struct.unpack('>H', b[i + 1:i + 3])[0]; s = b[i + 3:i + 3 + ln]; t = fix(s)
            if t != s: changed = True
            for r in REF.findall(t):   # androidx core itself ships android.support.v4.os.ResultReceiver etc.: those are fine
                cn = r.decode()
                if not any(os.path.exists(os.path.join(root, cn + '.class')) for root in ROOTS): left.add((cn, path))
            out.append(bytes([1]) + struct.pack('>H', len(t)) + t); i += 3 + ln
        else:
            sz = SIZES[tag]; out.append(b[i:i + 1 + sz]); i += 1 + sz
            if tag in (5, 6): k += 1
        k += 1
    out.append(b[i:])
    if changed:
        open(path, 'wb').write(b''.join(out)); changed_files += 1
for cn, path in sorted(left):
    print(f'jetify: WARNING {path} still references missing class {cn}', file=sys.stderr)
print(f'jetify: {len(sys.argv) - 1} class files checked, {changed_files} rewritten, {len(left)} missing android.support references left')
