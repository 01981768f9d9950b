#!/usr/bin/env bash
# Android side of the Maven build, run in generate-sources: unpacks the AARs copied in initialize,
# puts their classes on the class path, makes R with Debian's aapt from the app's and the libraries'
# res, one R class per library package, and Robolectric's test_config.properties.
set -euo pipefail
base=${1:-$(cd "$(dirname "$0")/.." && pwd)}
t=$base/target
here=$base/build
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aapt" "$t/generated-sources/r"

unzip_ok() { unzip "$@" || [ $? -eq 11 ]; }

for kind in main test; do
  [ -d "$t/aars/$kind" ] || continue
  for aar in "$t/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    name=$(basename "$d")
    # conscrypt-android's classes would shadow Robolectric's conscrypt: compile against conscrypt-openjdk-uber
    case "$name" in conscrypt-android*) continue;; esac
    [ -e "$d/.unpacked" ] && continue
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip_ok -qq -o "$jar" -d "$out" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF'
      for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
        mkdir -p "$out/META-INF"; unzip -p "$jar" "$m" > "$out/META-INF/$name-$(basename "$m")"
      done
    done
    touch "$d/.unpacked"
  done
done

# framework table for aapt (android-all 15's table is unreadable to Debian's aapt)
if [ ! -f "$t/aapt/android-framework.apk" ]; then
  (cd "$t/android-all-res" && zip -q -0 "$t/aapt/android-framework.apk" AndroidManifest.xml resources.arsc)
fi

# library res in aapt v1 form, once
if [ ! -f "$t/aars/.resfixed" ]; then
  java "$here/ResFix.java" "$t/aars/main"
  touch "$t/aars/.resfixed"
fi

# the app's res, staged: aapt v1 knows no res/navigation
rm -rf "$t/aapt/res-app"; cp -r "$base/src/main/res" "$t/aapt/res-app"
if [ -d "$t/aapt/res-app/navigation" ]; then
  mkdir -p "$t/aapt/res-app/xml"; mv "$t/aapt/res-app/navigation"/*.xml "$t/aapt/res-app/xml/"; rmdir "$t/aapt/res-app/navigation"
fi
find "$t/aapt/res-app" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#@navigation/#@xml/#g' -e 's#"@id/#"@+id/#g' {} +

resdirs=(-S "$t/aapt/res-app")
for d in "$t/aars/main"/*/; do [ -d "$d/res" ] && resdirs+=(-S "$d/res"); done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${resdirs[@]}" -I "$t/aapt/android-framework.apk" -J "$t/generated-sources/r" \
  --output-text-symbols "$t/aapt" -F "$t/aapt/resources.ap_"
java "$here/RGen.java" "$t/aapt/R.txt" "$t/aars/main" "$t/generated-sources/r"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/aapt/resources.ap_
android_custom_package=com.elvano.videomaker
PROPS
