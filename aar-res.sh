# Run by Maven: AAR classes onto the class path, R from aapt 1.
set -e
cd target
rm -rf classes aarx ids && mkdir -p classes aarx ids/values generated-sources/r
res=() pkgs=()
for a in aar/*.aar; do
  d=aarx/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# aapt2-only idioms that aapt 1 refuses
find aarx -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
{ echo '<resources>'; grep -rhoE '@\+id/\w+' aarx/*/res | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'; echo '</resources>'; } > ids/values/ids.xml
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -S ids \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
