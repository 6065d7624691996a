#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun in generate-sources):
# puts each AAR's classes on the class path, makes the R classes with Debian's aapt from
# src/main/res and the libraries' res/, and packages the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r

# Classes of each AAR: main ones into target/classes, test-only ones into target/test-classes.
for aar in $T/aars/main/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  case "$aar" in */test/*) [ -e $T/aars/main/$name.aar ] && continue; out=$T/test-classes ;; *) out=$T/classes ;; esac
  dir=$T/aar/$name
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$out"
    # Kotlin finds top-level functions (core-ktx edit {}, lifecycleScope ...) through these.
    [ -e "$jar" ] && { unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
  done
done

# The framework table aapt links against: android-all 14's, in a zip aapt can open.
if [ ! -e $T/aar/framework.zip ]; then
  rm -rf $T/aar/framework && mkdir -p $T/aar/framework
  unzip -q -o $T/aars/android-all.jar AndroidManifest.xml resources.arsc -d $T/aar/framework
  (cd $T/aar/framework && zip -q -0 ../framework.zip AndroidManifest.xml resources.arsc)
fi

# Library res/ rewritten into what aapt v1 reads; one -S and one extra package per library.
python3 build/aapt_res.py $T/aar $T/aar-res > $T/aar-res.args
read -r PACKAGES RESDIRS < $T/aar-res.args

aapt package -f --auto-add-overlay -m --non-constant-id \
  -M src/main/AndroidManifest.xml -I $T/aar/framework.zip \
  -S src/main/res -A src/main/assets $RESDIRS --extra-packages "$PACKAGES" \
  -J $T/generated-sources/r -F $T/resources.ap_

# Robolectric finds the app's manifest and resources through this file.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.talvatro.erwofm
EOF
