#include <jni.h>
#include <stdlib.h>
#include <time.h>
#include <unistd.h>

/* 随机数是否已播种 */
static int seeded = 0;

/*
 * 抽奖结果: -1 no prize, 1 = 1000 gold, 2 = 500 gold, 3 = 100 gold.
 * Odds per spin: 1000 gold 2%, 500 gold 8%, 100 gold 30%, nothing 60%.
 */
JNIEXPORT jint JNICALL Java_com_obsatro_wards_slot_SlotMachineJni_getTargetIndex(JNIEnv *env, jclass clazz)
{
    int r;
    (void) env;
    (void) clazz;
    if (!seeded)
    {
        /* Seeded once, on the first call, from the time and the process id. */
        srand((unsigned int) time(NULL) ^ ((unsigned int) getpid() << 16));
        seeded = 1;
    }
    r = rand() % 100;
    if (r < 2)
        return 1;
    if (r < 10)
        return 2;
    if (r < 40)
        return 3;
    return -1;
}
