#!/usr/bin/env bash
# Puts the AARs' classes on the class paths, builds the resources with aapt and writes the file
# through which Robolectric finds the manifest and the resources. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
gen=$t/generated-r
rm -rf "$t/aar-x" "$gen"
mkdir -p "$t/aar-x" "$t/classes" "$t/aar-test-classes" "$t/test-classes/com/android/tools" "$gen"

res_dirs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    unzip -q -o "$aar" -d "$dir"
    dest=$t/classes
    # Kept out of test-classes, where Surefire would scan them for tests.
    case "$name" in androidx.test*) dest=$t/aar-test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$dest"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
done

extra=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview
extra=$extra:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat
extra=$extra:android.support.transition:android.support.v7.cardview:com.bumptech.glide:com.kf5.sdk

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$t/resources.ap_" \
    --extra-packages "$extra"

find "$gen" -name R.java > "$t/r-sources.txt"
javac -nowarn -source 17 -target 17 -d "$t/classes" @"$t/r-sources.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.fenvanor.jiushiwan
EOF
