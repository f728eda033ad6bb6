#!/usr/bin/env bash
# Android build step for Maven (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources:
#   android-prepare.sh <basedir> <build dir> <jar tool> <main aar list> <test aar list>
# The two lists are files written by maven-dependency-plugin:build-classpath (':'-separated
# paths of the .aar files in ~/.m2, in Maven's dependency order).
# 1. unzips every AAR under <build dir>/aar/<name>/
# 2. extracts each AAR's classes.jar (and libs/*.jar): main-scope AARs into <build dir>/classes,
#    test-only AARs (androidx.test:monitor, ...) into <build dir>/test-classes
# 3. runs Debian's aapt over src/main/res + every AAR res/ -> R.java files + resources.ap_
set -euo pipefail

BASEDIR=$1
TARGET=$2
JAR=$3
MAIN_LIST=$4
TEST_LIST=$5

APP_MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
# R classes wanted besides the manifest package (the payment module's own package).
APP_EXTRA_PACKAGES="com.syderen.payment"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null 2>&1 || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

AAR_DIR="$TARGET/aar"
GEN="$TARGET/generated-sources/aapt"
rm -rf "$AAR_DIR" "$GEN"
mkdir -p "$AAR_DIR" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# unzip is much faster than one JVM per archive; the JDK's jar tool is the fallback.
if command -v unzip >/dev/null 2>&1; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  extract() { (cd "$2" && "$JAR" xf "$1"); }
fi

res_args=()
extra_packages="$APP_EXTRA_PACKAGES"

# unpack <aar> <classes destination> [collect-res]
unpack() {
  local aar=$1 dest=$2 collect=$3
  local name out pkg jarfile
  name=$(basename "$aar" .aar)
  out="$AAR_DIR/$name"
  mkdir -p "$out"
  extract "$aar" "$out"
  for jarfile in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jarfile" ] || continue
    extract "$jarfile" "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ "$collect" = yes ] && [ -d "$out/res" ] && [ -n "$(find "$out/res" -type f -print -quit)" ]; then
    res_args+=(-S "$out/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    extra_packages="$extra_packages:$pkg"
  fi
}

IFS=':' read -r -a main_aars <<< "$(cat "$MAIN_LIST")"
IFS=':' read -r -a test_aars <<< "$(cat "$TEST_LIST")"

for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$TARGET/classes" yes
done
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$MAIN_LIST"):" in *":$aar:"*) continue ;; esac
  unpack "$aar" "$TARGET/test-classes" no
done

assets_args=()
[ -d "$APP_ASSETS" ] && assets_args=(-A "$APP_ASSETS")

aapt package -f -m --auto-add-overlay \
  -M "$APP_MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  "${assets_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra_packages" \
  -F "$TARGET/resources.ap_"
