#!/bin/bash
# Runs Debian's aapt (v1, framework API 29) over the app's res + every unpacked AAR's res.
# Produces: R.java for the app package and for every library package (same ids),
#           a resources apk and com/android/tools/test_config.properties for Robolectric (binary resources).
set -euo pipefail
: "${APP_PACKAGE:?}" "${APP_MANIFEST:?}" "${APP_RES:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${CLASSES:?}" "${OUT_DIR:?}" "${GEN_DIR:?}" "${TEST_CLASSES:?}"
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# Unpack each AAR (classes.jar, libs/, res/, manifest, R.txt) into $AAR_DIR/<group>.<artifact>/ and put its
# classes on the class path by extracting them into target/classes (runtime AARs) or target/test-classes
# (test-only AARs such as androidx.test:monitor, which Robolectric needs).
uz() { unzip -q -o "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11 = nothing matched (fine)
rm -rf "$AAR_DIR" "$AAR_DIR-test"; mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES"
for f in "$AAR_FILES"/all/*.aar; do
  n=$(basename "$f" .aar)
  if [ -f "$AAR_FILES/main/$n.aar" ]; then dest=$CLASSES; d="$AAR_DIR/$n"; else dest=$TEST_CLASSES; d="$AAR_DIR-test/$n"; fi
  mkdir -p "$d"
  uz "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*'
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then uz "$j" -d "$dest" -x 'META-INF/*'; fi
  done
done

# android.support names in non-jetified AARs (ARouter, SmartRefreshLayout) -> androidx
command -v python3 >/dev/null || { echo "python3 not found" >&2; exit 1; }
grep -rlZ --include='*.class' 'android/support/' "$CLASSES" "$TEST_CLASSES" | CLASS_ROOTS="$CLASSES:$TEST_CLASSES" xargs -0 -r python3 "$(dirname "$0")/jetify.py"

# AAR res is written for aapt2; make the few aapt2-only constructs aapt1-compatible (idempotent):
#  - <id name="x"/> shorthand                    -> <item type="id" name="x"/>
#  - format= on a redeclared android: attr        -> dropped (aapt1: "already been defined")
#  - @id/x used before its @+id/x in a layout     -> @+id/x   (aapt1: "No resource found")
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$AAR_DIR" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'

args=(-S "$APP_RES")
pkgs=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  # an R class is needed for every library whose R.txt is not empty
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
done
assets=(); assets_dir=""
if [ -d "${APP_ASSETS:-/nonexistent}" ]; then assets=(-A "$APP_ASSETS"); assets_dir=$APP_ASSETS; fi

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$OUT_DIR"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay \
  -M "$APP_MANIFEST" "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN_DIR" -F "$OUT_DIR/resources.ap_" \
  --custom-package "$APP_PACKAGE" --extra-packages "$extra"
{ set +x; } 2>/dev/null

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<P
android_merged_manifest=$APP_MANIFEST
android_resource_apk=$OUT_DIR/resources.ap_
android_merged_assets=$assets_dir
android_custom_package=$APP_PACKAGE
P
echo "aapt: R.java for $APP_PACKAGE + ${#pkgs[@]} library packages"
