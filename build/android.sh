#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes) and makes R and the resource apk
# with Debian's aapt. Run by Maven in generate-sources; $1 is framework-res.apk.
set -euo pipefail
framework=$1
out=target/aar
mkdir -p "$out" target/classes target/generated-sources/r
res=() packages=()
for aar in target/aar-files/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J target/generated-sources/r -F target/resources.ap_ -S src/main/res "${res[@]}" "${extra[@]}" "${assets[@]}"
