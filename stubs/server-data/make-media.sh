#!/usr/bin/env bash
# Remakes the binary placeholders of this data folder with Debian's ffmpeg (plain colours, a few KB):
# category images, template thumbnails (PNG), preview videos (MP4) and the templates' own images.
# The server itself only reads the files; run this after changing colours or adding a template.
set -euo pipefail
cd "$(dirname "$0")"
ff() { ffmpeg -nostdin -hide_banner -loglevel error -y "$@"; }
png() { ff -f lavfi -i "color=c=$1:s=$2" -frames:v 1 "$3"; }        # colour, size, file
jpg() { ff -f lavfi -i "color=c=$1:s=$2" -frames:v 1 -q:v 8 "$3"; }
mp4() { ff -f lavfi -i "color=c=$1:s=$2:d=2:r=10" -c:v libx264 -preset veryslow -crf 40 -pix_fmt yuv420p -movflags +faststart "$3"; }
# transparent-middle frame: colour $1 (r,g,b), size WxH $2, border $3 px
frame() { local w=${2%x*} h=${2#*x}
  ff -f lavfi -i "color=c=black:s=$2,format=rgba,geq=r='$4':g='$5':b='$6':a='if(between(X,$3,$w-1-$3)*between(Y,$3,$h-1-$3),0,255)'" -frames:v 1 "$1"; }

png hotpink 96x96 categories/1/image.png
png orange 96x96 categories/2/image.png
png deepskyblue 96x96 categories/3/image.png

t=templates/101; png hotpink 180x320 $t/thumb.png; mp4 hotpink 180x320 $t/preview.mp4
jpg crimson 180x320 $t/template/image1.jpg; jpg pink 180x320 $t/template/image2.jpg
frame $t/template/frame.png 360x640 20 255 105 180

t=templates/102; png orange 180x320 $t/thumb.png; mp4 orange 180x320 $t/preview.mp4
jpg gold 180x320 $t/template/image1.jpg; jpg orangered 180x320 $t/template/image2.jpg
jpg yellow 180x320 $t/template/image3.jpg

t=templates/103; png deepskyblue 180x320 $t/thumb.png; mp4 deepskyblue 180x320 $t/preview.mp4
jpg seagreen 160x300 $t/template/image1.jpg
frame $t/template/frame.png 360x640 20 30 144 255

t=templates/104; png mediumpurple 240x240 $t/thumb.png; mp4 mediumpurple 240x240 $t/preview.mp4
jpg slateblue 120x240 $t/template/left.jpg; jpg plum 120x240 $t/template/right.jpg
