#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AARs that the dependency plugin copied, puts
# their classes into target/classes, compiles the resources with aapt (writing R for the app and each
# AAR) and tells Robolectric where the resources, manifest and assets are.
set -euo pipefail
framework_res=$1
target=$PWD/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res=() packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}/
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    # androidx is there for rey's classes; its resources repeat the support library's, some in
    # other formats, so only the support library's are compiled (R is written for both).
    [ -d "$aar"res ] && [[ $aar != */androidx.* ]] && res+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework_res" -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.renraria.cprogramming
PROPS
