#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar (and, for the tests,
# target/aar-test), puts their classes on the class paths, and makes R and the resource apk with one
# aapt call over the app's resources and those of every AAR.
set -euo pipefail
cd "$(dirname "$0")/.."
unpack() { python3 -m zipfile -e "$1" "$2"; }
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/aar-unpacked target/classes target/test-classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    unpack "$aar" "$dir"
    classes=target/classes
    case "$aar" in target/aar-test/*) classes=target/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
    [ "$classes" = target/classes ] || continue
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F target/resources.ap_
