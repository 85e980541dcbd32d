#!/usr/bin/env bash
# Turns the AARs copied by maven-dependency-plugin (target/aar-files/{main,all}/*.aar) into:
#   target/classes/...                     classes of every main AAR's classes.jar and libs/*.jar
#   target/test-classes/...                classes of test-only AARs (androidx.test:monitor, ...)
#   target/generated-sources/r/**/R.java   R for the app package and every library package with resources
#   target/aapt/resources.ap_              compiled resource APK (binary manifest + resources.arsc + res + assets)
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where that APK is
set -euo pipefail
T="$1"                                   # ${project.build.directory}
B="$(cd "$(dirname "$0")/.." && pwd)"    # project base dir
APP_PACKAGE=quavator.prewedding.phototovideomaker
AAR="$T/aar"; OUT="$T/aapt"; GEN="$T/generated-sources/r"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$B/src/main/AndroidManifest.xml"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. unpack each AAR to target/aar/{main,test}/<group>.<artifact>-<version>/
#    main = compile/runtime scope (aar-files/main); test = the rest of aar-files/all
rm -rf "$AAR"; mkdir -p "$AAR/main" "$AAR/test"
for f in "$T"/aar-files/all/*.aar; do
  [ -e "$f" ] || continue
  n="$(basename "$f" .aar)"
  if [ -e "$T/aar-files/main/$n.aar" ]; then scope=main; else scope=test; fi
  unzip -qo "$f" -d "$AAR/$scope/$n"
done
# Make AAPT2-era library values readable by aapt(1):
#   <attr format="float" name="android:alpha"/>  ->  <attr name="android:alpha"/>
#     (aapt1: 'Attribute "android:alpha" has already been defined'; constraintlayout 2.x)
#   <id name="x"/>  ->  <item type="id" name="x"/>
#     (aapt1: 'Found tag id where item is expected'; lifecycle 2.3+, savedstate 1.1+)
find "$AAR" -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
  s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g;
  s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g'

# 1. library classes: main AARs -> target/classes (on javac's and surefire's class path as the
#    output dir), test AARs -> target/test-classes
unpack_classes() {  # $1 = aar dir, $2 = destination
  mkdir -p "$2"
  find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) -print0 | sort -z |
    while IFS= read -r -d '' j; do unzip -qo "$j" -d "$2"; done
}
unpack_classes "$AAR/main" "$T/classes"
unpack_classes "$AAR/test" "$T/test-classes"

# 2. resource dirs and library packages (AARs with resources: their classes use <package>.R)
resargs=(-S "$B/src/main/res")
pkgs=()
while IFS= read -r -d '' lib; do
  d="$(dirname "$lib")"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$AAR/main" -maxdepth 2 -name AndroidManifest.xml -print0 | sort -z)
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"

# 3. aapt: R.java for app + libraries (same ids in each), and the resource APK
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT"
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$OUT/resources.ap_"

# 4. Robolectric config (same file and keys the Android Gradle plugin writes; in the default
#    binary resource mode only android_resource_apk is read: manifest, resources and assets
#    all come from that APK)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
