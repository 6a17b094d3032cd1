#!/bin/bash
# Links src/main/AndroidManifest.xml and src/main/res, with the res of the AARs whose themes,
# styles and attributes the app's classes read at run time, into $2/resources.ap_, and writes
# R.java for the app's packages and those AARs' packages into $2/generated-sources/r.
set -e
root="$1"; target="$2"; framework="$3"
aar="$root/aars/target/aar"
app_packages="com.syvetor.business:com.syvetor.main:com.syvetor.web:com.telmeno.core:com.telmeno.core.baiducore:com.telmeno.core.kuaishoucore:com.telmeno.core.sigmobcore:cn.syvetor.company.base"
lib_packages="com.readystatesoftware.chuck:androidx.appcompat:androidx.appcompat.resources:androidx.core:com.bumptech.glide:com.airbnb.lottie:androidx.recyclerview:com.blankj.utilcode"
res=(-S "$root/src/main/res")
for lib in appcompat appcompat-resources core glide lottie recyclerview utilcodex; do
    res+=(-S "$aar/$lib/res")
done
# Chuck's strings and drawables, which its notification reads (its layouts need the Design library)
rm -rf "$target/chuck-res"; mkdir -p "$target/chuck-res"
(cd "$aar/library/res" && cp -r values* drawable* "$target/chuck-res/")
res+=(-S "$target/chuck-res")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$app_packages:$lib_packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
