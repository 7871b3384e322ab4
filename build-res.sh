#!/usr/bin/env bash
# Builds R and the resource apk with Debian's aapt. Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copy-dependencies put
# every AAR into target/aar-files; unzips each into target/aars/<groupId>.<artifactId>-<version>/ and
#  1. puts every AAR's classes.jar (+ libs/*.jar) into target/classes (on compile + test class path)
#  2. aapt1: R.java for the app + every AAR package (--extra-packages), resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
shopt -s nullglob
T=${1:?target dir}; B=$(cd "${2:?project dir}" && pwd); shift 2
EXTRA=${*:-}
T=$(cd "$T" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/aars"
for a in "$T"/aar-files/*.aar; do             # unpack each AAR once (again if the .aar is newer)
  d="$T/aars/$(basename "$a" .aar)"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
    # aapt2-only syntax -> aapt1: <id name=x/> shorthand; format= on android: attrs inside declare-styleable;
    # android:lStar (API 31) -> local attr android_lStar, so R.styleable.ColorStateListItem_android_lStar exists
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
    # aapt1 rejects forward @id/ references that aapt2 accepts
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  fi
done
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
stamp="$T/aars/.classes-unpacked"
if [ ! -f "$stamp" ] || [ -n "$(find "$T/aars" -name classes.jar -newer "$stamp" | head -1)" ]; then
  for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
    unzip -qo "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]   # 11: nothing excluded
  done
  touch "$stamp"
fi

resargs=(-S "$B/src/main/res"); pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
pkgs+=(org.egram.aepslib)   # the AEPS library's R (its resources live in src/main/res too)
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" \
  -I "$FW" "${resargs[@]}" \
  $( [ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets" ) \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" $EXTRA

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.CyviVik
EOF
echo "aapt: ${#pkgs[@]} library packages, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
