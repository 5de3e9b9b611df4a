#!/usr/bin/env bash
# exec-maven-plugin runs this in generate-sources, after maven-dependency-plugin copied the
# AARs to target/aars/main (compile+runtime) and target/aars/test (test scope). It
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes or target/test-classes;
#  2. runs Debian's aapt on src/main/res + every main AAR's res/: target/resources.ap_
#     (compiled resources) and the app's R.java (target/generated-sources/r);
#  3. writes a tiny R per library package (R.<type> extends the app's R.<type>);
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=${1:?usage: android-resources.sh PROJECT_BASEDIR}
t="$base/target"; gen="$t/generated-sources/r"; x="$t/aars/x"
manifest="$base/src/main/AndroidManifest.xml"
framework=/usr/share/android-framework-res/framework-res.apk     # API 29
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-resources.sh: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
rm -rf "$gen" "$x"; mkdir -p "$gen" "$t/classes" "$t/test-classes" "$t/aapt"

res=(-S "$base/src/main/res")    # on duplicates the first -S wins: the app before libraries
pkgs=()
for aar in "$t"/aars/main/*.aar "$t"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  scope=$(basename "$(dirname "$aar")"); d="$x/$scope/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  dest="$t/classes"; [ "$scope" = test ] && dest="$t/test-classes"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  [ "$scope" = main ] || continue
  if [ -d "$d/res" ]; then
    # aapt2-era syntax that Debian's aapt (v1) rejects:
    #  <id name="x"/> (savedstate 1.1+, lifecycle 2.3+)          -> <item type="id" name="x"/>
    #  <attr format=".." name="android:y"/> (constraintlayout 2.x) -> no format
    #  <attr name="android:lStar"/> (core 1.7+; API 31 attr)       -> removed, aliased below
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"/>##g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
rm -f "$t"/aars/main/*.aar "$t"/aars/test/*.aar   # no stale AARs in the next build

# aapt gets a copy of the manifest without attributes that API 29 lacks; Robolectric reads the original
sed -E 's/[[:space:]]android:(enableOnBackInvokedCallback|dataExtractionRules|localeConfig|memtagMode|allowNativeHeapPointerTagging|gwpAsanMode|autoRevokePermissions|requestRawExternalStorageAccess)="[^"]*"//g' \
  "$manifest" > "$t/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$t/aapt/AndroidManifest.xml" \
  -I "$framework" "${res[@]}" -J "$gen" -F "$t/resources.ap_"

app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
appR="$gen/${app//.//}/R.java"
# make R.<type> extendable; add ColorStateListItem_android_lStar (core 1.7+) = index of app attr lStar
sed -i -E -e 's/public static final class /public static class /' \
  -e 's/^([[:space:]]*)public static final int ColorStateListItem_lStar ?= ?([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
  "$appR"
types=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$appR")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ -n "$p" ] && [ "$p" != "$app" ] || continue
  f="$gen/${p//.//}/R.java"; mkdir -p "${f%/R.java}"
  { echo "package $p; public final class R {"
    for c in $types; do echo "  public static final class $c extends $app.R.$c {}"; done
    echo "}"; } > "$f"
done

mkdir -p "$t/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$manifest" "$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
