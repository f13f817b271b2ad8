#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root: puts the classes of the AARs that
# maven-dependency-plugin copied to target/aar into target/classes, links the app's and the AARs'
# resources with Debian's aapt2 against Debian's framework-res.apk into the R classes and
# target/app.apk, and writes the test_config.properties from which Robolectric reads them.
set -euo pipefail
top=$(pwd)
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/res" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/res" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
packages=()
overlays=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$t/classes" && jar xf "$dir/classes.jar")
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd "$t/classes" && jar xf "$lib"); done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$t/res/$name.zip"
        overlays+=(-R "$t/res/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir "$top/src/main/res" -o "$t/res/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$t/app.apk" -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" \
    --java "$t/generated-sources/r" --extra-packages "$extra" --auto-add-overlay \
    "${overlays[@]}" -R "$t/res/app.zip"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.evteza.free.italian.listNow
PROPS
