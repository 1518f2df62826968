# Unzips each AAR for its classes and resources, then makes R and the resource apk with Debian's aapt.
set -e; A=target/aars; T=target; rm -rf $A/x; mkdir -p $A/x $T/r $T/classes $T/test-classes/com/android/tools
S=; P=
for f in $A/*.aar; do d=$A/x/$(basename $f .aar); unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -f $d/res/values/values.xml ] && sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' $d/res/values/values.xml
  [ -d $d/res/layout ] && sed -i 's/"@id\//"@+id\//g' $d/res/layout*/*.xml
  [ -d $d/res ] && S="$S -S $d/res"; P="$P:$(sed -nE 's/.*package="([^"]+)".*/\1/p' $d/AndroidManifest.xml)"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/res.apk --extra-packages ${P#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s/%s\nandroid_custom_package=com.lanrarel\n' $PWD/src/main/AndroidManifest.xml $PWD $T/res.apk > $T/test-classes/com/android/tools/test_config.properties
