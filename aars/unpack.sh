#!/bin/bash
# Unpacks each AAR that Maven copied to $1/aar-files: its res/ stays under $1/aar/NAME/res for
# aapt, its classes.jar and libs/*.jar are merged into $1/classes (the module's own jar).
set -e
target="$1"
mkdir -p "$target/classes"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$target/classes" && jar xf "$j")
    done
done
rm -f "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/*.DSA "$target/classes/META-INF/MANIFEST.MF"
