#!/usr/bin/env bash
# Run by Maven: puts each AAR's classes on the class path (test-scope ones apart, for surefire),
# then makes R and the resource apk with Debian's aapt.
set -euo pipefail
cd target
res=(-S ../src/main/res) pkgs=()
for scope in compile test; do
  out=classes; [ $scope = test ] && out=test-aar-classes
  mkdir -p $out
  for a in aar/$scope/*.aar; do
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d $out
    [ $scope = compile ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  done
done
rm -rf gen && mkdir gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F app.apk
javac -nowarn -d classes $(find gen -name R.java)
